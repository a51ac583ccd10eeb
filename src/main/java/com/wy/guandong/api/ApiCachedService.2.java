package com.wy.guandong.api;

import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.Banks;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.HeSuan;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.bean.Money;
import com.wy.guandong.bean.News;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.bean.Pinglun;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Shang;
import com.wy.guandong.bean.Think;
import com.wy.guandong.bean.ThinkComment;
import com.wy.guandong.bean.User;
import com.wy.guandong.bean.Xianzhong;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * 用于添加缓存到接口数据
 */

public class ApiCachedService implements ApiService {

    /**
     * Every call is forwarded to the raw service from the ApiClient singleton. Detail reads and
     * first-page list reads save each successful response. When the request throws RetrofitError,
     * they return the last saved copy instead. All other methods pass results and errors through
     * unchanged.
     */
    private ApiService api = ApiClient.getInstance().getRawService();

    @Override
    @GET("/api/guandong.php?act=mendianview")
    public ApiResponse<Mendian> getMendian(@Query("id") int id, @Query("uid") int uid) {
        // The key holds only id, so a response fetched for one uid can be served from cache to
        // another uid asking for the same id.
        ApiResponse<Mendian> mendian = null;
        // Key example: id 12 gives "get_mendian_detail_12". Each detail method uses its own
        // prefix, so different kinds of record with the same id never share an entry.
        String url = "get_mendian_detail_" + id;
        try {
            //先从网络获取数据
            mendian = api.getMendian(id,uid);
            //成功后，把数据存到本地缓存
            ApiCacheTool.saveResultToCache(url, mendian);
        } catch (RetrofitError e) {
            //网络请求失败
            //从缓存中获取上次的数据，当然，这里可能会出现null值的返回（首次就失败的情况）
            mendian = (ApiResponse<Mendian>) ApiCacheTool.getResultFromCache1(url);
            // Null means nothing was ever saved under this key, for example when the very first
            // request failed. The original network error is then rethrown, so the caller sees the
            // real failure rather than a null response.
            if (mendian == null) {
                throw e;
            }
        }
        return mendian;
    }
    @Override
    @GET("/api/guandong.php?act=plifeview")
    public ApiResponse<Product> getPlife(@Query("id") int id, @Query("uid") int uid) {
        // Same fallback as getMendian, keyed by id alone with uid left out of the key.
        ApiResponse<Product> plife = null;
        String url = "get_plife_detail_" + id;
        try {
            //先从网络获取数据
            plife = api.getPlife(id,uid);
            //成功后，把数据存到本地缓存
            ApiCacheTool.saveResultToCache(url, plife);
        } catch (RetrofitError e) {
            //网络请求失败
            //从缓存中获取上次的数据，当然，这里可能会出现null值的返回（首次就失败的情况）
            plife = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(url);
            if (plife == null) {
                throw e;
            }
        }
        return plife;
    }
    @Override
    @GET("/api/tuan2.php?act=shangview")
    public ApiResponse<Shang> getShang(@Query("id") int id) {
        // Same fallback. This request takes only id, so the key covers all of its inputs.
        ApiResponse<Shang> shang = null;
        String url = "get_shang_detail_" + id;
        try {
            //先从网络获取数据
            shang = api.getShang(id);
            //成功后，把数据存到本地缓存
            ApiCacheTool.saveResultToCache(url, shang);
        } catch (RetrofitError e) {
            //网络请求失败
            //从缓存中获取上次的数据，当然，这里可能会出现null值的返回（首次就失败的情况）
            shang = (ApiResponse<Shang>) ApiCacheTool.getResultFromCache1(url);
            if (shang == null) {
                throw e;
            }
        }
        return shang;
    }
    @Override
    @GET("/api/tuan2.php?act=viewnewsdetail")
    public ApiResponse<News> getNews(@Query("id") int id, @Query("uid") int uid) {
        // Same fallback, keyed by id alone with uid left out of the key.
        ApiResponse<News> news = null;
        String url = "get_news_detail_" + id;
        try {
            //先从网络获取数据
            news = api.getNews(id,uid);
            //成功后，把数据存到本地缓存
            ApiCacheTool.saveResultToCache(url, news);
        } catch (RetrofitError e) {
            //网络请求失败
            //从缓存中获取上次的数据，当然，这里可能会出现null值的返回（首次就失败的情况）
            news = (ApiResponse<News>) ApiCacheTool.getResultFromCache1(url);
            if (news == null) {
                throw e;
            }
        }
        return news;
    }
    @Override
    @GET("/api/guandong.php?act=getuser")
    public ApiResponse<User> getUser(@Query("uid") int uid, @Query("ttken") String token) {
        // Not cached: user data is always fetched. The catch only rethrows, so a failure reaches
        // the caller exactly as it would from the raw service.
        ApiResponse<User> user = null;
        try {
            user = api.getUser(uid, token);
        } catch (RetrofitError e) {
            throw e;
        }
        return user;
    }
    @Override
    @GET("/api/guandong.php?act=getpay2")
    public ApiResponse<Common> getPay2(@Query("uid") int uid, @Query("ordernum") String ordernum) {
        // This and the payment, bank and calculation queries below follow the same no-cache
        // pattern, so they never return a stale saved result.
        ApiResponse<Common> Common = null;
        try {
            Common = api.getPay2(uid, ordernum);
        } catch (RetrofitError e) {
            throw e;
        }
        return Common;
    }
    @Override
    @GET("/api/guandong.php?act=getpay3")
    public ApiResponse<Common> getPay3(@Query("uid") int uid,@Query("ordernum") String ordernum) {
        ApiResponse<Common> Common = null;
        try {
            Common = api.getPay3(uid,ordernum);
        } catch (RetrofitError e) {
            throw e;
        }
        return Common;
    }
    @Override
    @GET("/api/guandong.php?act=getpay")
    public ApiResponse<Common> getPay(@Query("uid") int uid,@Query("ordernum") String ordernum) {
        ApiResponse<Common> PayStatus = null;
        try {
            PayStatus = api.getPay(uid,ordernum);
        } catch (RetrofitError e) {
            throw e;
        }
        return PayStatus;
    }
    @Override
    @GET("/api/tuan2.php?act=getxianzhong")
    public ApiResponse<Xianzhong> getXianzhong(@Query("uid") int uid){
        ApiResponse<Xianzhong> Xianzhong = null;
        try {
            Xianzhong = api.getXianzhong(uid);
        } catch (RetrofitError e) {
            throw e;
        }
        return Xianzhong;
    }
    @Override
    @GET("/api/tuan2.php?act=getbanks")
    public ApiResponse<Banks> getBanks(@Query("uid") int uid){
        ApiResponse<Banks> Banks = null;
        try {
            Banks = api.getBanks(uid);
        } catch (RetrofitError e) {
            throw e;
        }
        return Banks;
    }
    @Override
    @GET("/api/tuan2.php?act=gethesuan")
    public ApiResponse<HeSuan> getHesuan(@Query("uid") int uid,@Query("dian") String dian,@Query("day") String day,@Query("hongbao") String hongbao,@Query("adtype") String adtype){
        ApiResponse<HeSuan> HeSuan = null;
        try {
            HeSuan = api.getHesuan(uid,dian,day,hongbao,adtype);
        } catch (RetrofitError e) {
            throw e;
        }
        return HeSuan;
    }

    @Override
    @GET("/android_service.ashx?action=read_notes")
    public ApiResponse<Think> getThinks(@Query("p") int page, @Query("pagesize") int pagesize, @QueryMap Map<String, String> options) {
        ApiResponse<Think> thinks = null;
        // Only page 1 takes part in caching. Later pages always come from the network and fail
        // straight through. pagesize is not part of the key, so page 1 fetched with different page
        // sizes shares one entry.
        String url = "read_notes_page_" + page;

        // Every option pair goes into the key so that different filters on page 1 keep separate
        // entries. Example: page 1 with options {"cid"="3"} gives "read_notes_page_1_cid_3". Pairs
        // are appended in the map's iteration order, so the same options iterated in a different
        // order produce a different key. A null options map throws NullPointerException here,
        // before any request is made.
        for (Map.Entry<String, String> entry : options.entrySet()) {
            url += "_" + entry.getKey() + "_" + entry.getValue();
        }
        try {
            //先从网络获取数据
            thinks = api.getThinks(page, pagesize, options);
            //成功后，->只缓存首页数据
            if (page == 1) {
                // The save happens only after the call has returned, so a failed request never
                // replaces the last good copy.
                ApiCacheTool.saveResultToCache(url, thinks);
            }
        } catch (RetrofitError e) {
            //网络请求失败
            //首页直接获取缓存内容
            if (page == 1) {
                //从缓存中获取上次首页的数据，当然，这里可能会出现null值的返回（首次就失败的情况）
                thinks = (ApiResponse<Think>) ApiCacheTool.getResultFromCache1(url);
                if (thinks == null) {
                    throw e;
                }
            } else {
                // Pages after the first are never saved, so there is nothing to fall back on and
                // the error is rethrown at once.
                throw e;
            }
        }
        return thinks;
    }
    @Override
    @FormUrlEncoded
    @POST("/api/guandong.php?act=upbaoming")
    public ApiResponse<Common> upbaoming(@Field("uid") int uid,
                                          @Field("name") String name,
                                          @Field("cp") String cp,
                                          @Field("ph") String ph,
                                          @Field("picpath1") String picpath1,
                                          @Field("picpath2") String picpath2,
                                          @Field("picpath3") String picpath3,
                                          @Field("picpath4") String picpath4,
                                          @Field("bxz") String bxz){
        // Writes are never cached or retried. Any RetrofitError goes straight to the caller.
        return api.upbaoming(uid,name,cp,ph,picpath1,picpath2,picpath3,picpath4,bxz);
    }
    @Override
    @FormUrlEncoded
    @POST("/api/guandong.php?act=postchebaoxian")
    public ApiResponse<Common> postchebaoxian(@Field("uid") int uid,
                                          @Field("name") String name,
                                          @Field("chepai") String chepai,
                                          @Field("ph") String ph,
                                          @Field("picpath1") String picpath1,
                                          @Field("picpath2") String picpath2,
                                          @Field("picpath3") String picpath3,
                                          @Field("picpath4") String picpath4,
                                          @Field("bt1") int bt1,
                                          @Field("allselect") String allselect,
                                          @Field("allselect2") String allselect2){
        return api.postchebaoxian(uid,name,chepai,ph,picpath1,picpath2,picpath3,picpath4, bt1, allselect,allselect2);
    }
    @Override
    @FormUrlEncoded
    @POST("/api/guandong.php?act=upbaoming2")
    public ApiResponse<Common> upbaoming2(@Field("uid") int uid,
                                          @Field("name") String name,
                                          @Field("cp") String cp,
                                          @Field("ph") String ph){
        return api.upbaoming2(uid,name,cp,ph);
    }

    @Override
    @FormUrlEncoded
    @POST("/android_service.ashx?action=user_balance")
    public void getUserMoneyAsync(@Field("uid")int uid,Callback<ApiResponse<Money>>cb){
        // Asynchronous: the result or error is delivered only through cb, and nothing is cached
        // here.
        api.getUserMoneyAsync(uid,cb);
    }

    @Override
    @GET("/android_service_ex.ashx?action=note_comments")
    public ApiResponse<ThinkComment> getThinkComments(@Query("p") int page, @Query("pagesize") int pagesize, @Query("parentid")String parentid) {
        ApiResponse<ThinkComment> thinks = null;
        // Key example: page 1 with parentid "42" gives "note_comments_1_parentid_42". pagesize is
        // not in the key, and a null parentid becomes the text "null" in it.
        String url = "note_comments_"+page+"_parentid_"+parentid;

        try {
            //先从网络获取数据
            thinks = api.getThinkComments(page, pagesize, parentid);
            //成功后，->只缓存首页数据
            if (page == 1) {
                // As in getThinks, only the first page of comments is ever saved.
                ApiCacheTool.saveResultToCache(url, thinks);
            }
        } catch (RetrofitError e) {
            //网络请求失败
            //首页直接获取缓存内容
            if (page == 1) {
                //从缓存中获取上次首页的数据，当然，这里可能会出现null值的返回（首次就失败的情况）
                thinks = (ApiResponse<ThinkComment>) ApiCacheTool.getResultFromCache1(url);
                if (thinks == null) {
                    throw e;
                }
            } else {
                // No cached copy exists for later pages, so the network error is passed on
                // unchanged.
                throw e;
            }
        }
        return thinks;
    }

    @Override
    @POST("/api/guandong.php?act=register")
    @FormUrlEncoded
    public ApiResponse<User> register(@Field("phone") String phone, @Field("pwd") String pwd, @Field("tuiid") String tuiid, @Field("name") String name) {
        return api.register(phone,pwd,tuiid,name);
    }
    @Override
    @POST("/api/guandong.php?act=register2")
    @FormUrlEncoded
    public ApiResponse<Product> register2(@Field("phone") String phone, @Field("name") String name, @Field("phone2") String phone2, @Field("name2") String name2, @Field("pwd") String pwd, @Field("tuiid") String tuiid, @Field("spid") int spid) {
        return api.register2(phone,name,phone2,name2,pwd,tuiid,spid);
    }
    @Override
    @POST("/api/address2.php?act=findpwd")
    @FormUrlEncoded
    public ApiResponse<ApiRegisterResponse> findpwd(@Field("uid") String account, @Field("pw") String pwd) {
        return api.findpwd(account,pwd);
    }

    @Override
    @POST("/api/guandong.php?act=login")
    @FormUrlEncoded
    public ApiResponse<User> login(@Field("uid") String account, @Field("pw") String pwd,@Field("banben")String banben ,@Field("token")String token) {
        return api.login(account,pwd,banben,token);
    }

    @Override
    @POST("/api/guandong.php?act=setbaoming")
    @FormUrlEncoded
    public ApiResponse<User> setbaoming(@Field("name") String name, @Field("ph") String ph, @Field("uid") int uid, @Field("shengfen")String shengfen, @Field("chengshi")String chengshi){
        return api.setbaoming(name,ph,uid,shengfen,chengshi);
    }

    @Override
    @POST("/api/guandong.php?act=loginopenid")
    @FormUrlEncoded
    public ApiResponse<User> login(@Field("openid")String openid,@Field("type")int type,@Field("uuid")String uuid,@Field("banben")String banben) {
        // This login overload is picked by parameter types: (String, int, String, String) here,
        // against (String, String, String, String) for account and password login.
        return api.login(openid,type,uuid,banben);
    }

    @Override
    @POST("/api/guandong.php?act=login_onclick")
    @FormUrlEncoded
    public ApiResponse<User> login_onclick(@Field("account")String account,@Field("banben")String banben) {
        return api.login_onclick(account, banben);
    }

    @Override
    @POST("/api/tuan2.php?act=postCommon")
    @FormUrlEncoded
    public ApiResponse<Common> postCommon(@Field("flag") int flag, @Field("stype") int stype, @Field("id") int id, @Field("uid") int uid) {
        return api.postCommon(flag,stype,id,uid);
    }

    @Override
    public ApiResponse<Common> modxiangmu(@Field("id") int id, @Field("title") String title, @Field("price") String price, @Field("uid") int uid, @Field("mendianid") int mendianid) {
        return api.modxiangmu(id,title,price,uid,mendianid);
    }

    @Override
    @POST("/api/cheliang2.php?act=cheliangadd")
    @FormUrlEncoded
    public ApiResponse<Common> postCheliang(@Field("id") int id, @Field("uid") int uid, @Field("owner") String owner, @Field("chehao") String chehao, @Field("model") String model, @Field("chesbdh") String chesbdh, @Field("enginenum") String enginenum, @Field("chepicpath") String chepicpath, @Field("jzpicpath") String jzpicpath) {
        return api.postCheliang(id,uid,owner,chehao,model,chesbdh,enginenum,chepicpath,jzpicpath);
    }

    @Override
    @POST("/api/cheliang2.php?act=ordersxmadd")
    @FormUrlEncoded
    public ApiResponse<Common> postOrdersxm(@Field("uid") int uid, @Field("mendianid") int mendianid, @Field("xiangmuid") int xiangmuid, @Field("zprice") String zprice) {
        return api.postOrdersxm(uid,mendianid,xiangmuid,zprice);
    }

    @Override
    @POST("/api/cheliang2.php?act=orderscheadd")
    @FormUrlEncoded
    public ApiResponse<OrdersPinglun> postOrdersche(@Field("uid") int uid, @Field("fenqi") int fenqi, @Field("uname") String uname, @Field("mobile") String mobile, @Field("tbriqi") String tbriqi, @Field("zprice") String zprice, @Field("content") String content, @Field("xianzhong") String xianzhong, @Field("ttype") int ttype, @Field("chexianid") int chexianid) {
        return api.postOrdersche(uid,fenqi,uname,mobile,tbriqi,zprice,content,xianzhong,ttype,chexianid);
    }

    @Override
    @POST("/api/guandong.php?act=Sjadd")
    @FormUrlEncoded
    public ApiResponse<User> postSj(@Field("uid") int uid, @Field("title") String title, @Field("address") String address, @Field("mdtel") String mdtel, @Field("fwlm") String fwlm, @Field("yysj") String yysj, @Field("tel") String tel, @Field("lianxir") String lianxir, @Field("banknum") String banknum, @Field("yyzzpicpath") String yyzzpicpath, @Field("sfzpicpath") String sfzpicpath) {
        return api.postSj(uid,title,address,mdtel,fwlm,yysj,tel,lianxir,banknum,yyzzpicpath,sfzpicpath);
    }

    @Override
    @POST("/api/guandong.php?act=Xxadd")
    @FormUrlEncoded
    public ApiResponse<User> postXx(@Field("uid") int uid, @Field("nc") String nc, @Field("picpath") String picpath, @Field("sex") int sex, @Field("timer") String timer) {
        return api.postXx(uid,nc,picpath,sex,timer);
    }

    @Override
    @POST("/api/guandong.php?act=sexadd")
    @FormUrlEncoded
    public ApiResponse<User> postSex(@Field("uid") int uid, @Field("sex") int sex) {
        return api.postSex(uid,sex);
    }

    @Override
    @POST("/api/guandong.php?act=nichengadd")
    @FormUrlEncoded
    public ApiResponse<User> postNc(@Field("uid") int uid, @Field("title") String title, @Field("flag") int flag) {
        return api.postNc(uid,title,flag);
    }

    @Override
    @POST("/api/guandong.php?act=postzhuxiao")
    @FormUrlEncoded
    public ApiResponse<User> postzhuxiao(@Field("uid") int uid, @Field("title") String title, @Field("flag") int flag) {
        return api.postzhuxiao(uid,title,flag);
    }

    @Override
    @POST("/api/guandong.php?act=timeradd")
    @FormUrlEncoded
    public ApiResponse<User> postTimer(@Field("uid") int uid, @Field("timer") String timer) {
        return api.postTimer(uid,timer);
    }

    @Override
    @POST("/api/guandong.php?act=Yyadd")
    @FormUrlEncoded
    public ApiResponse<Common> postYy(@Field("uid") int uid, @Field("name") String name, @Field("address") String address, @Field("ph") String ph, @Field("time") String time, @Field("fid") int fid) {
        return api.postYy(uid,name,address,ph,time,fid);
    }

    @Override
    @POST("/api/guandong.php?act=Tcadd")
    @FormUrlEncoded
    public ApiResponse<Common> postTc(@Field("uid") int uid, @Field("remark") String remark, @Field("remark2") String remark2, @Field("remark3") String remark3, @Field("taocan") String taocan, @Field("zprice") String zprice, @Field("mid") int mid, @Field("Tid") int tid) {
        return api.postTc(uid,remark,remark2,remark3,taocan,zprice,mid,tid);
    }

    @Override
    @POST("/api/tuan2.php?act=postCommon")
    @FormUrlEncoded
    public ApiResponse<Common> postCommon2(@Field("flag") int flag, @Field("stype") int stype, @Field("ids") String ids, @Field("id") int id, @Field("uid") int uid) {
        return api.postCommon2(flag,stype,ids,id,uid);
    }

    @Override
    @POST("/api/tuan2.php?act=postPinglun")
    @FormUrlEncoded
    public ApiResponse<Pinglun> postPinglun(@Field("Content") String content, @Field("stype") int stype, @Field("sid") int sid, @Field("uid") int uid) {
        return api.postPinglun(content,stype,sid,uid);
    }

    @Override
    @POST("/api/guandong.php?act=tuituan")
    @FormUrlEncoded
    public ApiResponse<Common> tuituan(@Field("uid") int uid, @Field("order_id") int order_id) {
        return api.tuituan(uid,order_id);
    }

    @Override
    @POST("/api/guandong.php?act=postkefu")
    @FormUrlEncoded
    public ApiResponse<Common> postkefu(@Field("comment") String comment, @Field("uid") int uid, @Field("pid") int pid, @Field("suid") int suid, @Field("picpath") String picpath) {
        return api.postkefu(comment,uid,pid,suid,picpath);
    }

    @Override
    @POST("/api/pic2.php")
    @FormUrlEncoded
    public ApiResponse<News> postnews(@Field("title") String title, @Field("pic") String pic, @Field("cid") int cid, @Field("price") String price, @Field("mobile") String mobile) {
        return api.postnews(title,pic,cid,price,mobile);
    }

    @Override
    @POST("/api/guandong.php?act=address")
    @FormUrlEncoded
    public ApiResponse<Address> postaddress(@Field("uname") String uname, @Field("mobile") String mobile, @Field("address") String address, @Field("address2") String address2, @Field("type") int type, @Field("uid") int uid, @Field("sex") int sex, @Field("biaoqian") String biaoqian, @Field("psid") int psid, @Field("change01") String change01) {
        return api.postaddress(uname,mobile,address,address2,type,uid,sex,biaoqian,psid,change01);
    }

    @Override
    @POST("/api/guandong.php?act=tixianadd")
    @FormUrlEncoded
    public ApiResponse<Address> posttixian(@Field("price") String price, @Field("uid") int uid, @Field("flag") int flag, @Field("password") String pwd, @Field("token") String token) {
        return api.posttixian(price,uid,flag,pwd,token);
    }

    @Override
    @POST("/api/guandong.php?act=tixianadd2")
    @FormUrlEncoded
    public ApiResponse<Address> posttixian2(@Field("uname") String uname, @Field("price") String price, @Field("phone") String phone, @Field("type") int type, @Field("uid") int uid, @Field("bid") int bid, @Field("flag") int flag, @Field("password") String pwd, @Field("token") String token) {
        return api.posttixian2(uname,price,phone,type,uid,bid,flag,pwd,token);
    }

    @Override
    @POST("/api/guandong.php?act=tixianadd3")
    @FormUrlEncoded
    public ApiResponse<Address> posttixian3(@Field("uid") int uid) {
        return api.posttixian3(uid);
    }

    @Override
    @POST("/api/guandong.php?act=postbankcode")
    @FormUrlEncoded
    public ApiResponse<Address> postbankcode(@Field("uname") String uname, @Field("idnum") String idnum, @Field("ph") String ph, @Field("banknum") String banknum, @Field("uid") int uid) {
        return api.postbankcode(uname,idnum,ph,banknum,uid);
    }

    @Override
    @POST("/api/guandong.php?act=postbankcode2")
    @FormUrlEncoded
    public ApiResponse<Address> postbankcode2(@Field("uname") String uname, @Field("idnum") String idnum, @Field("ph") String ph, @Field("banknum") String banknum, @Field("uid") int uid, @Field("yzm") String yzm, @Field("idnumv") String idnumv, @Field("txtbanknum") String txtbanknum, @Field("txtbank") String txtbank, @Field("txtbank2") String txtbank2, @Field("txtbanknum2") String txtbanknum2, @Field("bid") int bid) {
        return api.postbankcode2(uname,idnum,ph,banknum,uid,yzm,idnumv,txtbanknum,txtbank,txtbank2,txtbanknum2,bid);
    }

    @Override
    @POST("/api/yuezhifu2023.php?act=yuezhifu")
    @FormUrlEncoded
    public ApiResponse<Address> posyuerpay(@Field("ordernum_main") String ordernum_main, @Field("paypassword") String paypassword, @Field("uid")int uid) {
        return api.posyuerpay(ordernum_main,paypassword,uid);
    }
}
