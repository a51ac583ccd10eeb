package com.wy.guandong.api;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Jiayou;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.bean.Product;
import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Wraps the raw ApiService so that most list calls can fall back to a file cache. The shared
 * pattern: a successful page-1 response is written to the cache under a key built from a few of
 * the arguments. On a RetrofitError, page 1 is answered from that cache. Any other page, or a page
 * 1 with nothing cached, rethrows the original error to the subscriber. Later pages are never
 * written, so offline callers only ever get the first page back.
 */
public class ApiCachedService implements ApiService {


    /**
     * Every method forwards to this delegate; this class adds only the cache handling around the
     * call, never a request of its own.
     */
    private ApiService api = ApiClient.getInstance().getRawService();



    //	------------------------- 二手-------------------------------------


    @Override
    @GET("/api/guandong.php?act=mainershou")
    public ApiResponse<House> getErshou(@Query("p") int page, @Query("PageSize") int pagesize, @Query("tid") int t_id, @Query("xqid") int XQ_id, @Query("mendianid") int mendian_id, @Query("pkid") int pkid, @Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c, @Query("p") String p, @Query("cn") String cn) {
        ApiResponse<House> result = null;
        // Only page and XQ_id go into the key, e.g. page 1 and XQ_id 5 give
        // "get_houselist_1_5_id". Calls differing only in k, flag, s, c, cn or the other ids share
        // one entry, and the last successful one wins.
        String key = "get_houselist_" + page + "_" + XQ_id + "_id";
        try {
            result = api.getErshou(page,pagesize,t_id,XQ_id,mendian_id,pkid,k,flag,s,c,p,cn);
            // Only the first page is saved, so the cache holds one snapshot per key and never
            // grows with paging.
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            // The fallback mirrors the save rule: only page 1 can have an entry, so other pages
            // have nothing to read.
            if (page == 1) {
                // The unchecked cast trusts that the entry under this key was saved by this same
                // method with the same element type.
                result = (ApiResponse<House>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                // With no cached copy the original RetrofitError is rethrown, so the subscriber
                // sees the network failure rather than a null result.
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }
    //---------------------本地商品-----------------------

    @Override
    @GET("/api/guandong.php?act=listlbproduct")
    public ApiResponse<Product> getLbProduct(@Query("p") int page, @Query("PageSize") int pagesize,
                                             @Query("sid") int shangquan_id, @Query("cid") int cid, @Query("mendianid") int mendian_id, @Query("fid") int fid, @Query("pkid") int pkid, @Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c, @Query("p") String p, @Query("cn") String cn, @Query("pid") int pid) {
        ApiResponse<Product> result = null;
        // Keyed by page and cid only, e.g. page 1 and cid 12 give "get_lbproduct_1_12_id";
        // shangquan_id, mendian_id, fid, pid and the text filters do not change the key.
        String key = "get_lbproduct_" + page + "_" + cid + "_id";
        try {
            result = api.getLbProduct(page, pagesize, shangquan_id,cid,mendian_id,fid, pkid, k, flag, s, c,p,cn, pid);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Product>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

    @Override
    @GET("/api/guandong.php?act=listproduct2")
    public ApiResponse<Product> getProduct2(@Query("p") int page, @Query("PageSize") int pagesize,
                                            @Query("sid") int shangquan_id, @Query("cid") int cid, @Query("mendianid") int mendian_id, @Query("pkid") int pkid, @Query("k") String k, @Query("flag") int flag, @Query("uid") int uid) {
        ApiResponse<Product> result = null;
        // Keyed by page and cid only, e.g. page 1 and cid 3 give "get_product2_1_3_id"; uid is not
        // part of it.
        String key = "get_product2_" + page + "_" + cid + "_id";
        try {
            result = api.getProduct2(page, pagesize, shangquan_id,cid,mendian_id, pkid, k, flag, uid);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Product>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

    //----------->商品
    @Override
    @GET("/api/guandong.php?act=listmdproduct")
    public ApiResponse<Product> getMdProduct(@Query("p") int page, @Query("PageSize") int pagesize,
                                             @Query("sid") int shangquan_id, @Query("cid") int cid, @Query("mendianid") int mendian_id, @Query("pkid") int pkid, @Query("k") String k, @Query("flag") int flag,
                                             @Query("zhekou") int zhekou) {
        ApiResponse<Product> result = null;
        String key = "get_product2_" + page + "_" + cid + "_id";
        try {
            result = api.getMdProduct(page, pagesize, shangquan_id, cid, mendian_id, pkid, k, flag,zhekou);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Product>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

//---->用户收藏
    @Override
    @GET("/api/guandong.php?act=listproductcang")
    public ApiResponse<Product> getProductcang(@Query("p") int page, @Query("PageSize") int pagesize,
                                               @Query("uid") int uid, @Query("flag") int type, @Query("k") String k) {
        ApiResponse<Product> result = null;
        // Keyed by page and uid, e.g. page 1 and uid 42 give "get_productcang_1_42_id", so each
        // user gets their own first-page entry. type and k are not part of the key.
        String key = "get_productcang_" + page + "_" + uid + "_id";
        try {
            result = api.getProductcang(page, pagesize,uid,type,k);

            if (page == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Product>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

    @Override
    @GET("/api/guandong.php?act=listproductmdcang")
    public ApiResponse<Product> getProductmdcang(@Query("p") int page, @Query("PageSize") int pagesize,
                                                 @Query("uid") int uid, @Query("flag") int type, @Query("k") String k) {
        ApiResponse<Product> result = null;
        // Same shape as the favourites key, e.g. page 1 and uid 42 give
        // "get_productmdcang_1_42_id"; type and k do not change it.
        String key = "get_productmdcang_" + page + "_" + uid + "_id";
        try {
            result = api.getProductmdcang(page, pagesize,uid,type,k);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Product>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }
    //----------->足迹
    @Override
    @GET("/api/guandong.php?act=listzuji")
    public ApiResponse<Product> getZuji(@Query("p") int page, @Query("PageSize") int pagesize,
                                        @Query("uid") int uid, @Query("flag") int type, @Query("k") String k) {
        ApiResponse<Product> result = null;
        // Keyed by page and uid, e.g. page 1 and uid 42 give "get_zuji_1_42_id"; type and k do not
        // change it.
        String key = "get_zuji_" + page + "_" + uid + "_id";
        try {
            result = api.getZuji(page, pagesize,uid,type,k);

            if (page == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Product>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }





    //-----------加油
    @Override
    @GET("/api/guandong.php?act=jiayou")
    public ApiResponse<Jiayou> getJiayou(@Query("p") int page,@Query("PageSize") int size,@Query("type") int type,@Query("key") String key, @Query("yp") String yphao,
                                         @Query("jl") String jl,@Query("latitude") String latitude,
                                         @Query("lontitude") String lontitude) {
        ApiResponse<Jiayou> result = null;
        // The empty string between the underscores leaves a double underscore, e.g. page 1 gives
        // "get_car_1__id". type, key, yphao, jl and the coordinates are not part of the key.
        String key1 = "get_car_" + page + "_" + "_id";
        try {
            result = api.getJiayou(page,size,type,key,yphao,jl, latitude,  lontitude);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key1, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Jiayou>) ApiCacheTool
                        .getResultFromCache1(key1);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }


    //----------------------取运费

    @Override
    @FormUrlEncoded
    @POST("/api/weipinshangapi.php?act=shangpinxiadanyunfei")
    public ApiResponse<Product> getYunfei(@Field("intro") String keyword, @Field("rid") int shangpin_id) {
        // No cache here: a RetrofitError from the delegate propagates straight to the caller.
        return api.getYunfei(keyword, shangpin_id);
    }

	//-----------------------多属性商品取库存

    @Override
    @FormUrlEncoded
    @POST("/api/weipinshangapi.php?act=duospxdsdkucun")
    public ApiResponse<Product> getKucun(@Field("intro") String keyword, @Field("rid") int kucunbsh) {
        // No cache here: a RetrofitError from the delegate propagates straight to the caller.
        return api.getKucun(keyword, kucunbsh);
    }
//--------------------------我的订单

    @Override
    @GET("/api/guandong.php?act=mybank")
    public ApiResponse<Product> getMybank(@Query("uid") int uid, @Query("flag") int paystatus,@Query("banben") String banben, @Query("token") String token) {
        ApiResponse<Product> result = null;
        // paystatus is appended after "_id", e.g. uid 7 and paystatus 2 give "getMybank_7__id2".
        // banben and token are not part of the key.
        String key = "getMybank_" + uid + "_" + "_id"+paystatus;
        try {
            result = api.getMybank( uid, paystatus, banben,  token);
            if (uid == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (uid == 1) {
                result = (ApiResponse<Product>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

    // 取运费，请求失败时返回 null
    @Override
    @GET("/api/guandong.php?act=getyunfei")
    public ApiResponse<Product> getYunfei(@Query("uid") int uid, @Query("rid") int rid, @Query("inginfo") String inginfo,
                                          @Query("token") String token) {
        ApiResponse<Product> result = null;
        try {
            result = api.getYunfei(uid,rid, inginfo, token);
        } catch (RetrofitError e) {
            return result;
        }
        return result;
    }


    @Override
    @GET("/api/guandong.php?act=mybank2")
    public ApiResponse<Product> getMybank2(@Query("uid") int uid, @Query("pid") int pid, @Query("flag") int flag,
                                           @Query("banben") String banben, @Query("token") String token) {
        ApiResponse<Product> result = null;
        // Keyed by pid and flag, not uid, e.g. pid 3 and flag 0 give "getMybank2_3__id0".
        String key = "getMybank2_" + pid + "_" + "_id"+flag;
        try {
            result = api.getMybank2( uid,pid, flag, banben, token);
            if (uid == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (uid == 1) {
                result = (ApiResponse<Product>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {
                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

    @Override
    @GET("/api/guandong.php?act=mybank3")
    public ApiResponse<Product> getMybank3(@Query("uid") int uid, @Query("pid") int pid, @Query("flag") int flag, @Query("banben") String banben,
                                           @Query("token") String token,@Query("rid") int rid, @Query("num") int num) {
        ApiResponse<Product> result = null;
        // Keyed by pid and flag only, e.g. pid 3 and flag 1 give "getMybank3_3__id1"; rid and num
        // do not change it.
        String key = "getMybank3_" + pid + "_" + "_id"+flag;
        try {
            result = api.getMybank3(uid,pid, flag, banben, token,rid,num);
            if (uid == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (uid == 1) {
                result = (ApiResponse<Product>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {
                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }



	//---------------------------加油订单列表
	@Override
	@GET("/api/guandong.php?act=jiayouorder")
	public ApiResponse<Jiayou> getJiayouorder(@Query("p") int page, @Query("PageSize") int pagesize,@Query("uid") int uid) {
		ApiResponse<Jiayou> result = null;
		// Only page goes into the key, e.g. page 1 gives "get_jiayou_1__id", so the entry does not
		// change with uid.
		String key = "get_jiayou_" + page + "_" + "_id";
		try {
			result = api.getJiayouorder(page, pagesize,uid);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				result = (ApiResponse<Jiayou>) ApiCacheTool
						.getResultFromCache1(key);// 加载文件缓存
				if (result == null) {
					throw e;
				}
			} else {

				// 抛出异常，在订阅者中处理异常
				throw e;
			}
		}
		return result;
	}

	//-----------------------买车列表


    @Override
    @GET("/api/guandong.php?act=car")
    public ApiResponse<Leibie_i> getCar2(@Query("p") int page, @Query("PageSize") int pagesize, @Query("type") int type,@Query("key") String key, @Query("zh") String zh,
                                         @Query("jg") String jg, @Query("cx") String cx,
                                         @Query("gd") String gd, @Query("pl") String pl,@Query("cid") int cid,
                                         @Query("flag") int flag,@Query("hot") int hot,@Query("classid") int classid) {
        ApiResponse<Leibie_i> result = null;
        // Only page goes into the key, e.g. page 1 gives "get_car_1__id"; none of the filter
        // arguments change it.
        String key1 = "get_car_" + page + "_" + "_id";
        try {
            result = api.getCar2(page, pagesize,type, key,zh,jg,cx,gd,pl,cid,flag,hot,classid);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key1, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Leibie_i>) ApiCacheTool
                        .getResultFromCache1(key1);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

    //车型

    @Override
    @GET("/api/guandong.php?act=car")
    public ApiResponse<Car> getCar(@Query("p") int page, @Query("PageSize") int pagesize,
                                   @Query("type") int type,@Query("key") String key, @Query("zh") String zh,
                                   @Query("jg") String jg, @Query("cx") String cx,
                                   @Query("gd") String gd, @Query("pl") String pl,@Query("cid") int cid, @Query("flag") int flag,@Query("hot") int hot,@Query("classid") int classid) {
        ApiResponse<Car> result = null;
        // Only page goes into the key, e.g. page 1 gives "get_car_1__id"; none of the filter
        // arguments change it.
        String key1 = "get_car_" + page + "_" + "_id";
        try {
            result = api.getCar(page, pagesize, type,key,zh,jg,cx,gd,pl,cid,flag,hot,classid);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key1, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Car>) ApiCacheTool
                        .getResultFromCache1(key1);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

    //--------------热门车型


    @Override
    @GET("/api/guandong.php?act=carhot")
    public ApiResponse<Car> getCarhot(@Query("page") int page, @Query("flag") int flag) {
        ApiResponse<Car> result = null;
        // The key has no variable part and is always "get_carhot___id", so there is one entry
        // whatever flag is.
        String key = "get_carhot_" + "_" + "_id";
        try {
            result = api.getCarhot(page, flag);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Car>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

    //一手房 户型


    @Override
    @GET("/api/guandong.php?act=getHousehuxing")
    public ApiResponse<House> getHousehuxing(@Query("page") int page, @Query("hid") int lp_id, @Query("lid") int city_id) {
        ApiResponse<House> result = null;
        // The key is always "get_househuxing___id", so lp_id and city_id do not select separate
        // entries.
        String key = "get_househuxing_" + "_" + "_id";
        try {
            result = api.getHousehuxing(page, lp_id,city_id);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<House>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }


	//-----------------------热门房源

    @Override
    @GET("/api/guandong.php?act=getHouseHot")
    public ApiResponse<House> getHouseHot(@Query("page") int page, @Query("hid") int lp_id, @Query("lid") int city_id) {
        ApiResponse<House> result = null;
        // The key is always "get_HouseHot___id", so lp_id and city_id do not select separate
        // entries.
        String key = "get_HouseHot_" + "_" + "_id";
        try {
            result = api.getHouseHot(page, lp_id,city_id);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<House>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }


	//-----------------------一房 小区

    @Override
    @GET("/api/guandong.php?act=getTXiaoqu")
    public ApiResponse<House> getTXiaoqu(@Query("page") int page, @Query("hid") int lp_id, @Query("lid") int city_id) {
        ApiResponse<House> result = null;
        // The key is always "get_Xiaoqu___id", so lp_id and city_id do not select separate
        // entries.
        String key = "get_Xiaoqu_" + "_" + "_id";
        try {
            result = api.getTXiaoqu(page, lp_id,city_id);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<House>) ApiCacheTool
                        .getResultFromCache1(key);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

//----------------中介
    @Override
    @GET("/api/guandong.php?act=car")
    public ApiResponse<House> getZhongjie(@Query("p") int page, @Query("PageSize") int pagesize,
                                          @Query("type") int type,@Query("key") String key, @Query("zh") String zh,
                                          @Query("lx") String lx, @Query("cid") int cid, @Query("flag") int flag) {
        ApiResponse<House> result = null;
        // Only page goes into the key, e.g. page 1 gives "get_car_1__id"; type, key, zh, lx, cid
        // and flag do not change it.
        String key1 = "get_car_" + page + "_" + "_id";
        try {
            result = api.getZhongjie(page, pagesize,type,key,zh,lx,cid,flag);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key1, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<House>) ApiCacheTool
                        .getResultFromCache1(key1);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

    //---------------服务---------------------
    @Override
    @GET("/api/guandong.php?act=fuwulist")
    public ApiResponse<Mendian> getFuwulist(@Query("p") int page, @Query("PageSize") int pagesize,
                                            @Query("cid") int cid, @Query("key") String k, @Query("latitude") String latitude,
                                            @Query("lontitude") String lontitude) {
        ApiResponse<Mendian> result = null;
        // Only page goes into the key, e.g. page 1 gives "get_fuwu_1__id". cid, k and the
        // coordinates do not change it, so a first page fetched at one location is served for any
        // other.
        String key1 = "get_fuwu_" + page + "_" + "_id";
        try {
            result = api.getFuwulist(page, pagesize,cid,k,latitude,lontitude);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key1, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Mendian>) ApiCacheTool
                        .getResultFromCache1(key1);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

    //------------------车banner
    @Override
    @GET("/api/guandong.php?act=carbanner")
    public ApiResponse<Car> getCarbanner(@Query("p") int page, @Query("PageSize") int pagesize,
                                         @Query("type") int type, @Query("key") String key) {
        ApiResponse<Car> result = null;
        // Only page goes into the key, e.g. page 1 gives "get_carbanner_1__id"; type and key do
        // not change it.
        String key1 = "get_carbanner_" + page + "_" + "_id";
        try {
            result = api.getCarbanner(page, pagesize,type,key);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key1, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Car>) ApiCacheTool
                        .getResultFromCache1(key1);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }


    @Override
    @GET("/api/guandong.php?act=lifebanner")
    public ApiResponse<Product> getLifebanner(@Query("p") int page, @Query("PageSize") int pagesize,
                                              @Query("pid") int pid, @Query("key") String key) {
        ApiResponse<Product> result = null;
        // Only page goes into the key, e.g. page 1 gives "get_lifebanner_1__id"; pid and key do
        // not change it.
        String key1 = "get_lifebanner_" + page + "_" + "_id";
        try {
            result = api.getLifebanner(page, pagesize,pid,key);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key1, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            if (page == 1) {
                result = (ApiResponse<Product>) ApiCacheTool
                        .getResultFromCache1(key1);// 加载文件缓存
                if (result == null) {
                    throw e;
                }
            } else {

                // 抛出异常，在订阅者中处理异常
                throw e;
            }
        }
        return result;
    }

}
