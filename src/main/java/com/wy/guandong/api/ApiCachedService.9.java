package com.wy.guandong.api;

import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.Cheliang;
import com.wy.guandong.bean.Chexian;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Integral;
import com.wy.guandong.bean.Jiangpin;
import com.wy.guandong.bean.Jilu;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.bean.News;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Sing;
import com.wy.guandong.bean.Taocan;
import com.wy.guandong.bean.Taocanxq;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.bean.Youhuiquan;
import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Wraps the raw API service: list and detail requests store their results in the cache
 * and fall back to it when a request fails, form-posted calls pass straight through.
 */
public class ApiCachedService implements ApiService {

    /**
     * Every network request goes through this delegate. This class adds only the save-on-success
     * and read-on-failure steps around it.
     */
    private ApiService api = ApiClient.getInstance().getRawService();

    /**
     * The Retrofit annotations on these overrides mirror the interface. The requests themselves
     * are made by the delegate.
     */
    @Override
    @GET("/api/guandong.php?act=getSpYouhuiList")
    public ApiResponse<Youhuiquan> getSpYouhuiquan(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("flag") int flag, @Query("c") String c, @Query("pid") int pid) {

        // For p=1 and id=42 this gives "get_spyouhuiquan_1_id42". size, flag, c and pid are not in
        // the key, so for one uid the offline result is whichever first page was saved last.
        String key = "get_spyouhuiquan_" + p + "_id" + id;

        try {
            ApiResponse<Youhuiquan> res = api.getSpYouhuiquan(p, size, id, flag, c, pid);
            // Only page 1 is stored. A cached first page returned for a later page would repeat
            // items already on screen, so later pages are left out of the cache.
            if (p == 1) ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {
            if (p == 1) {
                // The cast is unchecked. It assumes that whatever is stored under this key was
                // saved by this same method. Keys must stay unique per response type, or a
                // mismatch surfaces later as a ClassCastException when the list items are read.
                ApiResponse<Youhuiquan> res = (ApiResponse<Youhuiquan>) ApiCacheTool.getResultFromCache1(key);
                if (null != res) {
                    return res;
                }
            }
            // Reached when the failed request was for a page beyond the first, or when page 1 has
            // no cached entry. The caller sees the original network error either way.
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/guandong.php?act=taocanlist")
    public ApiResponse<Taocan>getTaocan(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("k") String k, @Query("c") String c, @Query("mendianid") int mendianid){

        String key = "get_Taocan_"+p+"_id"+id;

        try {

            ApiResponse<Taocan> res = api.getTaocan(p,size,id,k,c,mendianid);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Taocan> res = (ApiResponse<Taocan>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/guandong.php?act=mdview")
    public ApiResponse<Mendian>getMd(@Query("mendianid") int id, @Query("uid") int uid){

        String key = "get_mendian_detail_";

        try {

            ApiResponse<Mendian> res = api.getMd(id, uid);

            // No page number applies here, so every successful result is saved.
            ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            {
                // On failure the cached entry is returned if present. Otherwise the network error
                // is rethrown, so this method never returns null for a missing cache.
                ApiResponse<Mendian> res = (ApiResponse<Mendian>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }


    @Override
    @GET("/api/guandong.php?act=taocanxqlist")
    public ApiResponse<Taocanxq> getTaocanxq(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("tid") int tid, @Query("price") String price, @Query("mid") int mid) {

        String key = "get_Taocanxq_" + p + "_id" + id;

        try {
            ApiResponse<Taocanxq> res = api.getTaocanxq(p, size, id, tid, price, mid);
            if (p == 1) ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {
            if (p == 1) {
                ApiResponse<Taocanxq> res = (ApiResponse<Taocanxq>) ApiCacheTool.getResultFromCache1(key);
                if (null != res) {
                    return res;
                }
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclass")
    public ApiResponse<Leibie_i> getingclass(@Query("uid") int id) {

        String key = "get_ingclass_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclass( id);
            // Saved on every success because there is no page number to limit caching.
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            // Unlike the paged calls, this lookup never rethrows. If the request fails and nothing
            // is cached, null is returned, so callers must handle a null response as well as an
            // error.
            ApiResponse<Leibie_i> res = (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
            return res;
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclasstb")
    public ApiResponse<Leibie_i> getingclasstb(@Query("uid") int id, @Query("cid") int k) {

        String key = "get_ingclasstb_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclasstb( id, k);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            ApiResponse<Leibie_i> res = (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
            return res;
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclass_sh")
    public ApiResponse<Leibie_i> getingclass_sh(@Query("uid") int id) {

        String key = "get_ingclass_sh_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclass_sh( id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            ApiResponse<Leibie_i> res = (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
            return res;
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclass_cxg")
    public ApiResponse<Leibie_i> getingclasscxg(@Query("flag") int id) {

        // Keyed by the flag value, which is sent as the "flag" query parameter despite the
        // parameter name.
        String key = "get_ingclass_cxg_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclasscxg(id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            ApiResponse<Leibie_i> res = (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
            return res;
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclass_cxg")
    public ApiResponse<Leibie_i> getingclasscxg(@Query("flag") int id, @Query("classid") int classid) {

        // The classid suffix keeps this overload's entries apart from the single-argument one.
        // flag=2 gives "get_ingclass_cxg_2" there, while flag=2 and classid=7 gives
        // "get_ingclass_cxg_2_7" here.
        String key = "get_ingclass_cxg_" + id + "_" + classid;

        try {
            ApiResponse<Leibie_i> res = api.getingclasscxg(id, classid);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            ApiResponse<Leibie_i> res = (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
            return res;
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclass2")
    public ApiResponse<Leibie_i> getingclass2(@Query("uid") int id) {

        String key = "get_ingclass2_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclass2(id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            ApiResponse<Leibie_i> res = (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
            return res;
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingmdclass")
    public ApiResponse<Leibie_i> getingclassmd(@Query("mid") int id) {

        String key = "get_ingclassmd_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclassmd(id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            ApiResponse<Leibie_i> res = (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
            return res;
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclass3")
    public ApiResponse<Leibie_i> getingclass3(@Query("uid") int id) {

        String key = "get_ingclass3_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclass3( id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            ApiResponse<Leibie_i> res = (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
            return res;
        }
    }

    @Override
    @GET("/api/guandong.php?act=singlist")
    public ApiResponse<Sing> getsinglist(@Query("classid") int id) {

        String key = "get_singlist_";

        try {
            ApiResponse<Sing> res = api.getsinglist(id);
            // On failure this falls back to the cache and may return null, like the category
            // lookups above.
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            ApiResponse<Sing> res = (ApiResponse<Sing>) ApiCacheTool.getResultFromCache1(key);
            return res;
        }
    }

    @Override
    @GET("/api/guandong.php?act=singlist_sh")
    public ApiResponse<Sing> getsinglist_sh(@Query("classid") int id) {

        String key = "get_singlist_sh_";

        try {
            ApiResponse<Sing> res = api.getsinglist_sh(id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            ApiResponse<Sing> res = (ApiResponse<Sing>) ApiCacheTool.getResultFromCache1(key);
            return res;
        }
    }

    @Override
    @GET("/api/guandong.php?act=Newsinglist")
    public ApiResponse<Product> getNewsing(@Query("classid") int id) {

        String key = "get_Newsinglist";

        try {
            ApiResponse<Product> res = api.getNewsing(id);
            // On failure this returns the cached entry, or null when nothing was saved.
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            ApiResponse<Product> res = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
            return res;
        }
    }

    @Override
    @GET("/api/tuan2.php?act=chelianglist")
    public ApiResponse<Cheliang> getCheliang(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("k") String k, @Query("c") String c) {

        String key = "get_cheliang_"+p+"_id"+id;

        try {

            // Same rule as the other paged lists: only page 1 is saved and read back. Any other
            // page fails with the original error.
            ApiResponse<Cheliang> res = api.getCheliang(p,size,id,k,c);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Cheliang> res = (ApiResponse<Cheliang>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/tuan2.php?act=jilulist")
    public ApiResponse<Jilu> getJilu(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("k") String k, @Query("c") String c) {

        String key = "get_jilu_"+p+"_id"+id;

        try {

            ApiResponse<Jilu> res = api.getJilu(p,size,id,k,c);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Jilu> res = (ApiResponse<Jilu>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/tuan2.php?act=wendalist")
    public ApiResponse<Wenda> getWenda(@Query("p") int p, @Query("PageSize") int size, @Query("cid") int id,
            @Query("k") String k, @Query("c") String c) {

        String key = "get_wenda_"+p+"_id"+id;

        try {

            ApiResponse<Wenda> res = api.getWenda(p,size,id,k,c);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Wenda> res = (ApiResponse<Wenda>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/tuan2.php?act=integrallist")
    public ApiResponse<Integral> getIntegral(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("k") String k, @Query("c") String c, @Query("cid") int cid) {

        // cid is part of the key, so each cid has its own cached first page. p=1, id=5, cid=3
        // gives "get_integral_1_id5_3".
        String key = "get_integral_"+p+"_id"+id+"_"+cid;

        try {

            ApiResponse<Integral> res = api.getIntegral(p,size,id,k,c,cid);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Integral> res = (ApiResponse<Integral>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/guandong.php?act=tixianlist")
    public ApiResponse<Integral> gettixianlist(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("k") String k, @Query("c") String c) {

        String key = "get_tixian_"+p+"_id"+id;

        try {

            ApiResponse<Integral> res = api.gettixianlist(p,size,id,k,c);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Integral> res = (ApiResponse<Integral>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/guandong.php?act=yuerlist")
    public ApiResponse<Integral> getYuer(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("k") String k, @Query("c") String c, @Query("cid") int cid) {

        // Same layout as getIntegral, with cid appended. p=1, id=5, cid=3 gives
        // "get_yuer_1_id5_3".
        String key = "get_yuer_"+p+"_id"+id+"_"+cid;

        try {

            ApiResponse<Integral> res = api.getYuer(p,size,id,k,c,cid);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Integral> res = (ApiResponse<Integral>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/guandong.php?act=yongjinlist")
    public ApiResponse<Integral> getYongjin(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("k") String k, @Query("c") String c, @Query("flag") int flag) {

        String key = "get_yongjin_"+p+"_id"+id;

        try {

            ApiResponse<Integral> res = api.getYongjin(p,size,id,k,c,flag);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Integral> res = (ApiResponse<Integral>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/tuan2.php?act=choujianglist")
    public ApiResponse<Integral> getchoujiang(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("k") String k, @Query("c") String c) {

        String key = "get_choujiang_"+p+"_id"+id;

        try {

            ApiResponse<Integral> res = api.getchoujiang( p, size, id, k,c);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Integral> res = (ApiResponse<Integral>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/tuan2.php?act=integrallist")
    public ApiResponse<Jiangpin> getJiangpin(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("k") String k, @Query("c") String c) {

        // This key shares the "get_integral_" prefix with getIntegral but has no cid suffix. For
        // p=1 and id=5 this gives "get_integral_1_id5", while getIntegral gives
        // "get_integral_1_id5_3" for cid=3. Both store different response types, so the two
        // formats must stay distinct.
        String key = "get_integral_"+p+"_id"+id;

        try {

            ApiResponse<Jiangpin> res = api.getJiangpin(p,size,id,k,c);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Jiangpin> res = (ApiResponse<Jiangpin>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/guandong.php?act=mendianlist")
    public ApiResponse<Mendian>getMendian(@Query("p") int p, @Query("PageSize") int size, @Query("cid") int id,
                                          @Query("k") String k, @Query("c") String c, @Query("flag") int flag,
                                          @Query("uid") int uid, @Query("latitude") String latitude,
                                          @Query("lontitude") String lontitude){

        String key = "get_mendian_"+p+"_id"+id;

        try {

            // latitude and lontitude are passed through but are not part of the key. The cached
            // first page for a cid is reused whatever location was sent.
            ApiResponse<Mendian> res = api.getMendian( p, size, id, k,c, flag,uid,latitude,lontitude);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Mendian> res = (ApiResponse<Mendian>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }


    @Override
    @GET("/api/guandong.php?act=chexianlist")
    public ApiResponse<Chexian> getChexian(@Query("p") int p, @Query("PageSize") int size, @Query("cid") int id,
            @Query("k") String k, @Query("c") String c) {

        // For p=1 and id=8 this gives "get_chexians_1_id8". Here id is sent as cid, not uid.
        String key = "get_chexians_"+p+"_id"+id;

        try {

            ApiResponse<Chexian> res = api.getChexian( p, size, id, k,c);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<Chexian> res = (ApiResponse<Chexian>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/guandong.php?act=aboutlist")
    public ApiResponse<News> getAbout(@Query("p") int p, @Query("PageSize") int size, @Query("cid") int id,
            @Query("k") String k, @Query("c") String c) {

        // Same paged rule: the first page for each cid is cached, and other pages are never read
        // from the cache.
        String key = "get_about_"+p+"_id"+id;

        try {

            ApiResponse<News> res = api.getAbout( p, size, id, k,c);

            if (p==1)ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            if (p==1){
                ApiResponse<News> res = (ApiResponse<News>) ApiCacheTool.getResultFromCache1(key);

                if (null != res)return res;
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/guandong.php?act=newshot")
    public ApiResponse<News> getNewsHot() {

        // The request takes no parameters, so one fixed key covers every call.
        String key = "get_news_hot";

        try {
            ApiResponse<News> res = api.getNewsHot();
            ApiCacheTool.saveResultToCache(key, res);
            return res;

        } catch (RetrofitError retrofitError) {

            // Unlike the category lookups, this never returns null. When the cache is empty, the
            // network error is rethrown.
            ApiResponse<News> res = (ApiResponse<News>) ApiCacheTool.getResultFromCache1(key);

            if (null != res) {

                return res;

            } else {

                throw retrofitError;
            }
        }
    }

    /**
     * Form-posted calls are not cached. They change state on the server, and replaying a stored
     * response would report a result the server never produced. Any RetrofitError reaches the
     * caller unchanged.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/address2.php?act=addressdel")
    public ApiResponse<Address> deladdress(@Field("id")int id){return api.deladdress(id);}

    @Override
    @FormUrlEncoded
    @POST("/api/guandong.php?act=postPeisong")
    public ApiResponse<Common> postPeisong(@Field("fid")int fid,@Field("oid")int oid,@Field("title")String title,@Field("content")String content,@Field("uid")int uid){
        // Passed straight to the delegate, so failures propagate as RetrofitError with no
        // fallback.
        return api.postPeisong(fid,oid,title,content,uid);
    }

    @Override
    @FormUrlEncoded
    @POST("/api/guandong.php?act=addressmod")
    public ApiResponse<Address>postaddressmod(
            @Field("uname") String uname,
            @Field("mobile") String mobile,
            @Field("address") String address,
            @Field("address2") String address2,
            @Field("type") int type,
            @Field("uid") int uid,
            @Field("id") int id,
            @Field("sex") int sex,
            @Field("biaoqian") String biaoqian,
            @Field("psid")int psid,
            @Field("change01")String change01
    ){
        // The arguments are forwarded in the interface's order. Reordering them here would send
        // values under the wrong form field names without any compile error wherever two
        // neighbours share a type.
        return api.postaddressmod( uname,  mobile,  address,  address2,  type,  uid,  id, sex,biaoqian,psid,change01);
    }

}
