package com.wy.guandong.api;

import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Guanggao;
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Integral;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.News;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Shang;
import com.wy.guandong.bean.Xiangmu;
import com.wy.guandong.bean.Youhui;
import com.wy.guandong.bean.Youhuiquan;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

// API endpoints that call the raw service and fall back to cached results when a request fails.
public class ApiCachedService implements ApiService{

    /**
     * Every request goes to the raw service held here. This class only wraps those calls with
     * cache writes and reads.
     */
    private ApiService api = ApiClient.getInstance().getRawService();

    /**
     * This is the pattern for the paged methods below. A successful page-1 response is saved under
     * a key, and if a later page-1 request fails with a RetrofitError, the saved copy is returned
     * instead. Only RetrofitError is caught; any other exception passes straight through.
     */
    @Override
    @GET("/api/guandong.php?act=Shouhou")
    public ApiResponse<Car> getShouhou(@Query("p") int p, @Query("PageSize") int pagesize, @Query("cid") int cid,
                                       @Query("type") int type) {
        ApiResponse<Car> result_data = null;
        // The key holds only the page, so page 1 for every cid and type shares one entry,
        // "get_shouhou_1__id". The fallback returns whichever of those requests last succeeded.
        String key = "get_shouhou_" + p + "__id";
        try {
            result_data = api.getShouhou(p, pagesize, cid, type);
            // The cache is written only after the request returns without error, and only for page
            // 1. A failed request never replaces a good entry.
            if (p == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_data);
            }
        } catch (RetrofitError e) {
            // Later pages are never stored, so a failure on them always reaches the caller.
            if (p == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_data = (ApiResponse<Car>) ApiCacheTool
                        .getResultFromCache1(key);
                // A null lookup means nothing is stored under this key. The original network error
                // is rethrown, so the caller never gets null from this method.
                if (result_data == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_data;
    }
    @Override
    @GET("/api/guandong.php?act=qianbaolist")
    public ApiResponse<Integral> getQianbao(@Query("p") int page, @Query("PageSize") int pageSize, @Query("cid") int cid,
                                            @Query("k") String k, @Query("uid") int uid) {
        ApiResponse<Integral> result_indent = null;
        // The key uses page and cid, so page 1 with cid 5 gives "get_qianbao_1_id5". k and uid do
        // not change the entry, so a fallback may return page 1 loaded for a different uid.
        String key = "get_qianbao_" + page + "_id" + cid;
        try {
            result_indent = api
                    .getQianbao(page, pageSize, cid, k, uid);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Integral>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    @Override
    @GET("/api/tuan2.php?act=xiangmulist")
    public ApiResponse<Xiangmu> getXiangmu(@Query("p") int p, @Query("PageSize") int pagesize, @Query("uid") int sid,
                                         @Query("k") String keyword , @Query("c") String c){
        ApiResponse<Xiangmu> result_indent = null;
        // The key uses sid, which is sent as the uid query parameter. For example, page 1 with sid
        // 7 gives "get_xiangmu_1_id7". keyword and c are not part of it.
        String key = "get_xiangmu_" + p + "_id" + sid;
        try {
            result_indent = api.getXiangmu(p, pagesize, sid, keyword, c);
            if (p == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (p == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Xiangmu>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    @Override
    @GET("/api/guandong.php?act=Leibie_cx")
    public ApiResponse<Leibie_i> getLeibiecx(@Query("p") int page, @Query("PageSize") int pageSize, @Query("cid") int type,
                                             @Query("type") int type2) {
        ApiResponse<Leibie_i> result_indent = null;
        // The key has no filter values, so getLeibiecx results for any type or type2 share one
        // entry per page.
        String key = "get_leibie_" + page + "__id";
        try {
            result_indent = api
                    .getLeibiecx(page, pageSize, type, type2);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    @Override
    @GET("/api/guandong.php?act=Leibie_m")
    public ApiResponse<Leibie_i> getLeibiem(@Query("p") int page, @Query("PageSize") int pageSize, @Query("cid") int type,
                                            @Query("type") int type2) {
        ApiResponse<Leibie_i> result_indent = null;
        // This has its own prefix, so it never overwrites the getLeibiecx entry for the same page.
        String key = "get_leibiem_" + page + "__id";
        try {
            result_indent = api
                    .getLeibiem(page, pageSize, type, type2);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    @Override
    @GET("/api/guandong.php?act=Rush")
    public ApiResponse<Product> getRush(@Query("p") int page, @Query("PageSize") int pageSize, @Query("type") int t,
                                        @Query("pid") int mid) {
        ApiResponse<Product> result_indent = null;
        // Same key as getMdRush. Both methods write ApiResponse<Product> to "get_product_1__id",
        // so a failed page 1 here can return the list getMdRush last saved, and the other way
        // round. The unchecked cast holds only because both store the same type.
        String key = "get_product_" + page + "__id";
        try {
            result_indent = api.getRush(page, pageSize, t, mid);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    @Override
    @GET("/api/guandong.php?act=RushP")
    public ApiResponse<Product> getRushP(@Query("p") int page, @Query("PageSize") int pageSize, @Query("type") int t,
                                         @Query("k") String k) {
        ApiResponse<Product> result_indent = null;
        // The key holds only the page, so page 1 for any t or k shares "get_rushp_1__id".
        String key = "get_rushp_" + page + "__id";
        try {
            result_indent = api
                    .getRushP(page, pageSize, t, k);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    @Override
    @GET("/api/guandong.php?act=House")
    public ApiResponse<House> getHouse(@Query("p") int page,@Query("PageSize") int pagesize,@Query("type") int t,@Query("key") String k){
        ApiResponse<House> result_indent = null;
        // The key holds only the page. For example, page 1 with any t or k is stored as
        // "get_house_1__id".
        String key = "get_house_"+page + "__id";
        try {
            result_indent = api.getHouse(page,pagesize,t,k);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<House>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    @Override
    @GET("/api/guandong.php?act=MdRush")
    public ApiResponse<Product> getMdRush(@Query("p") int page, @Query("PageSize") int pageSize, @Query("type") int t, @Query("mid") int mid, @Query("k") String k
    ) {
        ApiResponse<Product> result_indent = null;
        // This key is shared with getRush; see the note there.
        String key = "get_product_" + page + "__id";
        try {
            result_indent = api.getMdRush(page, pageSize, t, mid, k);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    @Override
    @GET("/api/guandong.php?act=zhekoubanner")
    public ApiResponse<Product> getZhekoubanner(@Query("p") int p, @Query("PageSize") int pagesize, @Query("pid") int pid,
                                                @Query("key") String key) {
        ApiResponse<Product> result_data = null;
        // This is named cache_key because the parameter named key is already taken by the query
        // value.
        String cache_key = "get_zhekoubanner_" + p + "__id";
        try {
            result_data = api.getZhekoubanner(p, pagesize, pid, key);
            if (p == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(cache_key, result_data);
            }
        } catch (RetrofitError e) {
            if (p == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_data = (ApiResponse<Product>) ApiCacheTool
                        .getResultFromCache1(cache_key);
                if (result_data == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_data;
    }
    @Override
    @GET("/api/tuan2.php?act=listguanggao")
    public ApiResponse<Guanggao> getGuanggao(@Query("p") int page,@Query("PageSize") int pagesize,@Query("sid") int sid,@Query("cid") int cid,@Query("k") String keyword ,@Query("uid") int uid,@Query("flag") int flag,@Query("latitude") String latitude,@Query("lontitude") String lontitude,@Query("ggfl") String ggfl){
        ApiResponse<Guanggao> result_indent = null;
        // Page 1 with cid 3 gives "get_guanggao_1_3_id". sid, keyword, uid, flag, latitude,
        // lontitude and ggfl are not in the key.
        String key = "get_guanggao_" + page + "_" + cid + "_id";
        try {
            result_indent = api.getGuanggao(page,  pagesize,  sid,  cid,  keyword ,  uid,flag,latitude,lontitude,ggfl);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Guanggao>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    @Override
    @GET("/api/tuan2.php?act=listchanpin")
    public ApiResponse<Product> getChanpin(@Query("p") int page, @Query("PageSize") int pageSize, @Query("sid") int sid,
                                           @Query("cid") int cid, @Query("k") String keyword, @Query("uid") int uid, @Query("flag") int flag, @Query("latitude") String latitude,
                                           @Query("lontitude") String lontitude, @Query("mkey") String mkey, @Query("mprice") int mprice, @Query("morder") int morder,
                                           @Query("c") String c) {
        ApiResponse<Product> result_indent = null;
        // Only page and cid separate entries. keyword, uid, mkey, mprice, morder and c all share
        // the same cached page 1.
        String key = "get_chanpin_" + page + "_" + cid + "_id";
        try {
            result_indent = api
                    .getChanpin(page, pageSize, sid, cid, keyword, uid,
                            flag, latitude, lontitude, mkey, mprice, morder,
                            c);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    /**
     * This is the pattern for the unpaged hot lists below. Every success overwrites the cached
     * entry, and a RetrofitError is never rethrown.
     */
    @Override
    @GET("/api/guandong.php?act=listlifeproducthot")
    public ApiResponse<Product> getLifeProducthot(@Query("flag") int flag, @Query("mendianid") int mendianid,
                                                  @Query("cid") int cid, @Query("cityid") int cityid) {
        ApiResponse<Product> result_indent = null;
        // The key uses flag only. mendianid, cid and cityid do not change the entry, so flag 2 is
        // always stored as "get_lifeproduct_hot_2_id".
        String key = "get_lifeproduct_hot_" + flag + "_id";
        try {
            result_indent = api.getLifeProducthot(flag, mendianid, cid,
                    cityid);
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
        } catch (RetrofitError e) {
            // 网络请求失败，使用缓存数据填充
            result_indent = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
        }
        // The cache lookup is returned without a null check. A failed request with nothing stored
        // gives the caller that lookup value, not an exception.
        return result_indent;
    }
    @Override
    @GET("/api/guandong.php?act=listlifeproducthot2")
    public ApiResponse<Product> getLifeProducthot2(@Query("flag") int flag, @Query("mendianid") int mendianid,
                                                   @Query("cid") int cid, @Query("cityid") int cityid) {
        ApiResponse<Product> result_indent = null;
        // This has its own prefix, so it never overwrites the getLifeProducthot entry for the same
        // flag.
        String key = "get_lifeproduct_hot2_" + flag + "_id";
        try {
            result_indent = api.getLifeProducthot2(flag, mendianid, cid,
                    cityid);
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
        } catch (RetrofitError e) {
            // 网络请求失败，使用缓存数据填充
            result_indent = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
        }
        return result_indent;
    }
    @Override
    @GET("/api/guandong.php?act=listPtproducthot")
    public ApiResponse<Product> getPtProducthot(@Query("flag") int flag, @Query("mendianid") int mendianid, @Query("cid") int cid) {
        ApiResponse<Product> result_indent = null;
        // The key uses flag only. mendianid and cid share the entry. As with the other hot lists,
        // a failure is not rethrown.
        String key = "get_ptproduct_hot_" + flag + "_id";
        try {
            result_indent = api.getPtProducthot(flag, mendianid, cid);
            // 保存缓存
            ApiCacheTool.saveResultToCache(key, result_indent);
        } catch (RetrofitError e) {
            // 网络请求失败，使用缓存数据填充
            result_indent = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
        }
        return result_indent;
    }
    @Override
    @GET("/api/guandong.php?act=listrushhot")
    public ApiResponse<Product> getRushhot(@Query("flag") int flag, @Query("mendianid") int mendianid, @Query("cid") int cid) {
        ApiResponse<Product> result_indent = null;
        // The key uses flag only, and there is no null check on fallback, as in the hot lists
        // above.
        String key = "get_rush_hot_" + flag + "_id";
        try {
            result_indent = api.getRushhot(flag, mendianid, cid);
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
        } catch (RetrofitError e) {
            // 网络请求失败，使用缓存数据填充
            result_indent = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
        }
        return result_indent;
    }
    @Override
    @GET("/api/tuan2.php?act=listcanghot")
    public ApiResponse<Product> getCanghot(@Query("uid") int uid, @Query("mendianid") int mendianid) {
        ApiResponse<Product> result_indent = null;
        // The key uses uid alone, so different mendianid values share one entry. For example, uid
        // 9 gives "get_cang_hot_9_id".
        String key = "get_cang_hot_" + uid + "_id";
        try {
            result_indent = api.getCanghot(uid, mendianid);
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
        } catch (RetrofitError e) {
            // 网络请求失败，使用缓存数据填充
            result_indent = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
        }
        return result_indent;
    }
    @Override
    @GET("/api/tuan2.php?act=youhuilist")
    public ApiResponse<Youhui> getYouhui(@Query("p") int page, @Query("PageSize") int pageSize, @Query("sid") int sid,
                                         @Query("cid") int cid, @Query("k") String keyword, @Query("mkey") String mkey, @Query("mprice") int mprice, @Query("morder") int morder,
                                         @Query("uid") int uid, @Query("c") String c) {
        ApiResponse<Youhui> result_indent = null;
        // The key uses page and sid. cid, keyword, mkey, mprice, morder, uid and c share that
        // entry.
        String key = "get_youhui_" + page + "_id" + sid;
        try {
            result_indent = api
                    .getYouhui(page, pageSize, sid, cid, keyword, mkey,
                            mprice, morder, uid, c);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Youhui>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    @Override
    @GET("/api/tuan2.php?act=listshang")
    public ApiResponse<Shang> getShang(@Query("p") int page, @Query("PageSize") int pageSize, @Query("cid") int cid,
                                       @Query("stype") int stype, @Query("k") String keyword, @Query("uid") int uid, @Query("latitude") String lat, @Query("lontitude") String lon,
                                       @Query("mkey") String mkey, @Query("mprice") int mprice, @Query("morder") int morder, @Query("c") String c) {
        ApiResponse<Shang> result_indent = null;
        // The key uses page and cid, so page 1 with cid 4 gives "get_shang_1_id4". stype,
        // latitude, lontitude and the remaining filters are not in it.
        String key = "get_shang_" + page + "_id" + cid;
        try {
            result_indent = api.getShang(page, pageSize, cid, stype,
                    keyword, uid, lat, lon, mkey, mprice, morder, c);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Shang>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }
    @Override
    @GET("/api/guandong.php?act=newslist")
    public ApiResponse<News> getNews(@Query("p") int page, @Query("PageSize") int pageSize, @Query("flag") int flag,
                                     @Query("k") String keyword, @Query("uid") int uid) {
        ApiResponse<News> result_indent = null;
        // The key uses page and flag. For example, page 1 with flag 2 gives "get_news_1_id2", and
        // keyword and uid are not included.
        String key = "get_news_" + page + "_id" + flag;
        try {
            result_indent = api.getNews(page, pageSize, flag, keyword,
                    uid);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<News>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }

    @Override
    @GET("/api/guandong.php?act=toupiaolist")
    public ApiResponse<Product> getToupiao(@Query("p") int page, @Query("PageSize") int pageSize, @Query("flag") int flag,
                                           @Query("k") String k, @Query("uid") int uid) {
        ApiResponse<Product> result_indent = null;
        // The key uses page and flag, so "get_toupiao_1_id2" for flag 2 serves any k or uid.
        String key = "get_toupiao_" + page + "_id" + flag;
        try {
            result_indent = api.getToupiao(page, pageSize, flag, k,
                    uid);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }

    @Override
    @GET("/api/guandong.php?act=youhuiquanlingqu2list")
    public ApiResponse<Youhuiquan> getYouhuiquan(@Query("p") int page,@Query("PageSize") int pagesize,@Query("uid") int uid,@Query("flag") int flag,@Query("c") String c){
        ApiResponse<Youhuiquan> result_indent = null;
        // The key uses page and uid. flag and c do not change the entry, so the fallback returns
        // the last page 1 loaded for that uid under any flag.
        String key = "get_youhuiquan_" + page + "_id" + uid;
        try {
            result_indent = api.getYouhuiquan(page,  pagesize,  uid,  flag,  c);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key,result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Youhuiquan>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }

    @Override
    @GET("/api/guandong.php?act=youhuiquanlingqulist")
    public ApiResponse<Orders> getYouhuiquanlingqu(@Query("p") int page,@Query("PageSize") int pagesize,@Query("uid") int uid,@Query("flag") int flag,@Query("c") String c){
        ApiResponse<Orders> result_indent = null;
        // This prefix keeps the Orders list apart from getYouhuiquan's Youhuiquan entries, which
        // also key on page and uid. The unchecked casts depend on each key holding only one type.
        String key = "get_youhuiquanlingqu_" + page + "_id" + uid;
        try {
            result_indent = api.getYouhuiquanlingqu(page,  pagesize,  uid,  flag,  c);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key,result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Orders>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }

    @Override
    @GET("/api/guandong.php?act=useyouhuiquanlist")
    public ApiResponse<Youhuiquan> getUseYouhuiquan(@Query("p") int page,@Query("PageSize") int pagesize, @Query("zprice") String zprice,@Query("uid") int uid,@Query("c") String c,@Query("inginfo2") String inginfo){
        ApiResponse<Youhuiquan> result_indent = null;
        // The key uses page and uid. zprice, c and inginfo are not included, so page 1 cached for
        // one total is returned for another when the request fails.
        String key = "get_useyouhuiquan_" + page + "_id" + uid;
        try {
            result_indent = api.getUseYouhuiquan(page,pagesize,zprice,uid,c,inginfo);
            if (page == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key,result_indent);
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_indent = (ApiResponse<Youhuiquan>) ApiCacheTool.getResultFromCache1(key);
                if (result_indent == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return result_indent;
    }


}
