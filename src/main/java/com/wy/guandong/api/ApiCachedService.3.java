package com.wy.guandong.api;

import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Fenxiang;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Orders2;
import com.wy.guandong.bean.ShouCang;
import com.wy.guandong.bean.Xiaoxi;
import com.wy.guandong.bean.Yaoqing;
import com.wy.guandong.bean.YonjinTX;
import com.wy.guandong.bean.Youhui;
import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Implements the API service interface by forwarding each call to a raw service. Some GET requests
 * also cache the first page of results and fall back to that cache when a network error occurs.
 */
public class ApiCachedService implements ApiService {

	/**
	 * Every call is forwarded to this service, which is fetched once when the object is built.
	 * Only the list methods below and getphone add caching. All other calls pass their result and
	 * errors through unchanged.
	 */
	private ApiService api = ApiClient.getInstance().getRawService();


    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=yuerscore")
    public ApiResponse<Address> posyuerscore(
            @Field("paypassword") String pwd,
			@Field("uid") int emil,
            @Field("pid") int address){
        // The Java names do not match the form fields. The second argument is sent as "uid" and
        // the third as "pid", and the values are passed by position.
        return api.posyuerscore(pwd, emil, address);
    }

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=yongyintx")
	public ApiResponse<YonjinTX> postyongjin(@Field("uname") String uname,
											 @Field("bank") String bank,
											 @Field("bankno") String bankno,
											 @Field("price") String price,
											 @Field("uid") int uid) {
		return api.postyongjin(uname ,bank,bankno,price,uid);
	}

    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=postpinglun")
    public ApiResponse<Common> postpinglun(
            @Field("rate") float rate,
            @Field("comment") String comment,
            @Field("picpath") String pic,
            @Field("uid") int uid,
            @Field("oid") int oid,
            @Field("pid") int pid){
        return api.postpinglun(rate, comment, pic, uid, oid, pid);
    }

    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=postshangkan")
    public ApiResponse<Common> postshangkan(
            @Field("ggti") String uname,
            @Field("shuoming") String number,
            @Field("uid") int uid,
            @Field("pic") String pic,
            @Field("gid") int gid){
        return api.postshangkan(uname, number, uid, pic, gid);
    }

    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=postminaibi")
    public ApiResponse<Common> postminaibi(@Field("fid") int fid,@Field("uid") int uid,@Field("type") int type){
        return api.postminaibi(fid,uid,type);
    }

    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=postfankui")
    public ApiResponse<Common> postfankui(@Field("shuoming") String shuoming,@Field("ph") String ph,@Field("type") int type,@Field("uid") int uid){
        return api.postfankui(shuoming, ph, type, uid);
    }

    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=postyuyue")
    public ApiResponse<Common> postyuyue(@Field("uid") int uid,
            @Field("name") String uname,
			@Field("ph") String ph,
            @Field("content") String content,
            @Field("fid") int type,
			@Field("kf") int kf,
            @Field("sex") String sex){
        return api.postyuyue( uid,uname, ph, content, type, kf, sex);
    }

    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=posttuihuo")
    public ApiResponse<Common> posttuihuo(
            @Field("shuoming") String shuoming,
            @Field("uid") int uid,
            @Field("oid")int oid){
        return api.posttuihuo(shuoming, uid,oid);
    }

    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=postyouhui")
    public ApiResponse<Common> postyouhui(
            @Field("spggsel") String ggsel,
            @Field("yhmoban") String yhmoban,
            @Field("price") String price,
            @Field("shuoming")String shuoming,
            @Field("yxdate") String yxdate,
            @Field("uid")int uid){
        return api.postyouhui(ggsel, yhmoban, price, shuoming, yxdate, uid);
    }

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=postchongzhi")
	public ApiResponse<Common> postchongzhi(
			@Field("price") String price,
			@Field("uid") int uid){
		return api.postchongzhi(price, uid);
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=postduihuan")
	public ApiResponse<Common> postduihuan(
			@Field("price") String price,
			@Field("uid") int uid){
		return api.postduihuan(price, uid);
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=postgadd")
	public ApiResponse<Common> postgadd(
			@Field("title") String title,
			@Field("content") String content,
			@Field("uid") int uid){
		return api.postgadd(title, content, uid);
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=order")
	public ApiResponse<Orders> postorder(
			@Field("inginfo") String inginfo,
			@Field("uid") int uid,//会员ID
			@Field("zids") String zids,//产品IDS
			@Field("mendianid") int mendianid,//门店ID
			@Field("znums") String znums,//数量
			@Field("zprice") String zprice,//价格
			@Field("zprice2") String zprice2,//门店价格
			@Field("stype") int stype,//支付方式
			@Field("zscore") int zscore,//积分
			@Field("rid") int rid,//红包
			@Field("couponid") int couponid,//优惠券
			@Field("psid") int psid,//配送方式
			@Field("fptype") int fptype,//发票类型
			@Field("beizhu") String beizhu,//备注
			@Field("type") int type,//收货类型块
			@Field("yunfei") String yunfei,//运费
			@Field("atype") int atype,//到店时间类型
			@Field("time") String time//到店时间
			){
		// Arguments are forwarded by position, so this order must match the raw service's
		// postorder exactly. Here yunfei comes right after type, unlike postordersp.
		return api.postorder( inginfo,uid,zids,mendianid,znums,zprice,zprice2,stype,zscore,rid,couponid,psid,fptype,beizhu,type,
				yunfei,atype,time);
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=order")
	public ApiResponse<Orders> postordersp(
			@Field("inginfo") String inginfo,
			@Field("uid") int uid,//会员ID
			@Field("zids") String zids,//产品IDS
			@Field("mendianid") int mendianid,//门店ID
			@Field("znums") String znums,//数量
			@Field("zprice") String zprice,//价格
			@Field("zprice2") String zprice2,//门店价格
			@Field("stype") int stype,//支付方式
			@Field("zscore") int zscore,//积分
			@Field("rid") int rid,//红包
			@Field("couponid") int couponid,//优惠券
			@Field("psid") int psid,//配送方式
			@Field("fptype") int fptype,//发票类型
			@Field("beizhu") String beizhu,//备注
			@Field("type") int type,//收货类型块
			@Field("tihuo") String tihuo,//提货码
			@Field("atype") int atype,//到店时间类型
			@Field("time") String time,//到店时间
			@Field("lockCode") String lockCode,//锁机
			@Field("yunfei") String yunfei,//运费
			@Field("sprice") String sprice,
			@Field("sscore") int sscore
	){
		// The order here differs from postorder: tihuo follows type, and yunfei comes after
		// lockCode. Any new field must be added in the same position in both declarations.
		return api.postordersp( inginfo,uid,zids,mendianid,znums,zprice,zprice2,stype,zscore,rid,couponid,psid,fptype,beizhu,type,
				tihuo,
				atype,time,lockCode,yunfei,sprice,sscore);
	}




	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=addrushorder")
	public ApiResponse<Orders> postrushorder(//抢购生成订单
			@Field("uid") int uid,//会员ID
			@Field("qid") int qid,//抢购ID
			@Field("mendianid") int mendianid,//门店ID
			@Field("znums") int znums,
			@Field("zprice") String zprice,
			@Field("rid") int rid,
			@Field("couponid") int couponid,
			@Field("pname") String pname,
			@Field("pprice") double pprice){
		// The quantity is an int and pprice a double here, unlike the string amounts the other
		// order calls send, so the raw service must declare the same types.
		return api.postrushorder(uid, qid, mendianid, znums, zprice,rid,couponid,pname,pprice);
	}



	@GET("/api/guandong.php?act=newslist")
	@Override
	public ApiResponse<Xiaoxi> getXiaoxi(@Query("p") int offset, @Query("PageSize") int limit, @Query("uid") int uid) {
		// The cache key holds only the page number, so every successful first-page load overwrites
		// the same entry ("get_news_1__id") whatever uid or limit was asked for, and a fallback
		// returns that last saved page.
		String url="get_news_"+offset+"__id";
		ApiResponse<Xiaoxi> v = null;
		try {
			// Only RetrofitError falls back to the cache. Any other exception, including one
			// thrown while saving, goes straight to the caller.
			v=api.getXiaoxi(offset, limit,uid);
			if(offset==1){// 只有第一页的数据缓存到本地
				ApiCacheTool.saveResultToCache(url, v);
			}
		} catch (RetrofitError error) {
			if(offset!=1){// 只有“获取第一页”的方法可以读取本地缓存
				throw error;
			}
			// The cast checks only the raw ApiResponse type, not its element type. Each method
			// therefore needs a key prefix no other method uses, or an entry saved as a different
			// response type would pass this cast and fail later when its items are read.
			v=(ApiResponse<Xiaoxi>) ApiCacheTool.getResultFromCache1(url);
			if(v==null){
				// With no cached first page, the original network error is rethrown so the caller
				// sees the real failure rather than a null response.
				throw error;
			}
		}
		return v;
	}



	@GET("/api/guandong.php?act=huodonglist")
	@Override
	public ApiResponse<Xiaoxi> getHuodonglist(@Query("p") int offset, @Query("PageSize") int limit, @Query("uid") int uid) {
		// The "huodong" prefix keeps this list's first page apart from getXiaoxi's and
		// getshipin's, which use the same key layout.
		String url="get_huodong_"+offset+"__id";
		ApiResponse<Xiaoxi> v = null;
		try {
			v=api.getHuodonglist(offset, limit,uid);
			if(offset==1){// 只有第一页的数据缓存到本地
				ApiCacheTool.saveResultToCache(url, v);
			}
		} catch (RetrofitError error) {
			if(offset!=1){// 只有“获取第一页”的方法可以读取本地缓存
				throw error;
			}
			v=(ApiResponse<Xiaoxi>) ApiCacheTool.getResultFromCache1(url);
			if(v==null){
				throw error;
			}
		}
		return v;
	}
	@GET("/api/guandong.php?act=getshipin")
	@Override
	public ApiResponse<Xiaoxi> getshipin(@Query("p") int offset, @Query("PageSize") int limit, @Query("uid") int uid) {
		// The "shipin" prefix keeps this list's first page apart from the news and activity lists.
		String url="get_shipin_"+offset+"__id";
		ApiResponse<Xiaoxi> v = null;
		try {
			v=api.getshipin(offset, limit,uid);
			if(offset==1){// 只有第一页的数据缓存到本地
				ApiCacheTool.saveResultToCache(url, v);
			}
		} catch (RetrofitError error) {
			if(offset!=1){// 只有“获取第一页”的方法可以读取本地缓存
				throw error;
			}
			v=(ApiResponse<Xiaoxi>) ApiCacheTool.getResultFromCache1(url);
			if(v==null){
				throw error;
			}
		}
		return v;
	}

	@GET("/api/guandong.php?act=yaoqinglist")
	@Override
	public ApiResponse<Yaoqing> getYaoqing(@Query("p") int offset, @Query("PageSize") int limit, @Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid) {
		// The key adds cid to the page number, so for cid 5 the first page is stored under
		// "get_yaoqing_1_id5". Each category keeps its own entry, while flag and uid do not change
		// the key.
		String url="get_yaoqing_"+offset+"_id"+cid;
		ApiResponse<Yaoqing> v = null;
		try {
			v=api.getYaoqing(offset, limit,cid,flag, uid);
			if(offset==1){// 只有第一页的数据缓存到本地
				ApiCacheTool.saveResultToCache(url, v);
			}
		} catch (RetrofitError error) {
			if(offset!=1){// 只有“获取第一页”的方法可以读取本地缓存
				throw error;
			}
			v=(ApiResponse<Yaoqing>) ApiCacheTool.getResultFromCache1(url);
			if(v==null){
				throw error;
			}
		}
		return v;
	}

	@GET("/api/guandong.php?act=yaoqinglist2")
	@Override
	public ApiResponse<Yaoqing> getYaoqing2(@Query("p") int offset, @Query("PageSize") int limit, @Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid) {
		// The "yaoqing2" prefix keeps this list's entries apart from getYaoqing's, which are built
		// from the same page and cid values.
		String url="get_yaoqing2_"+offset+"_id"+cid;
		ApiResponse<Yaoqing> v = null;
		try {
			v=api.getYaoqing2(offset, limit,cid,flag, uid);
			if(offset==1){// 只有第一页的数据缓存到本地
				ApiCacheTool.saveResultToCache(url, v);
			}
		} catch (RetrofitError error) {
			if(offset!=1){// 只有“获取第一页”的方法可以读取本地缓存
				throw error;
			}
			v=(ApiResponse<Yaoqing>) ApiCacheTool.getResultFromCache1(url);
			if(v==null){
				throw error;
			}
		}
		return v;
	}

	@GET("/api/guandong.php?act=cundailist")
	@Override
	public ApiResponse<Yaoqing> getCundai(@Query("p") int offset, @Query("PageSize") int limit, @Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid) {
		// The "cundai" prefix keeps this list apart from the other cid-keyed lists, which share
		// the same key layout.
		String url="get_cundai_"+offset+"_id"+cid;
		ApiResponse<Yaoqing> v = null;
		try {
			v=api.getCundai(offset, limit,cid,flag, uid);
			if(offset==1){// 只有第一页的数据缓存到本地
				ApiCacheTool.saveResultToCache(url, v);
			}
		} catch (RetrofitError error) {
			if(offset!=1){// 只有“获取第一页”的方法可以读取本地缓存
				throw error;
			}
			v=(ApiResponse<Yaoqing>) ApiCacheTool.getResultFromCache1(url);
			if(v==null){
				throw error;
			}
		}
		return v;
	}

	@GET("/api/guandong.php?act=putonglist")
	@Override
	public ApiResponse<Yaoqing> getPutong(@Query("p") int offset, @Query("PageSize") int limit, @Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid) {
		// The "putong" prefix keeps this list apart from the other cid-keyed lists, which share
		// the same key layout.
		String url="get_putong_"+offset+"_id"+cid;
		ApiResponse<Yaoqing> v = null;
		try {
			v=api.getPutong(offset, limit,cid,flag, uid);
			if(offset==1){// 只有第一页的数据缓存到本地
				ApiCacheTool.saveResultToCache(url, v);
			}
		} catch (RetrofitError error) {
			if(offset!=1){// 只有“获取第一页”的方法可以读取本地缓存
				throw error;
			}
			v=(ApiResponse<Yaoqing>) ApiCacheTool.getResultFromCache1(url);
			if(v==null){
				throw error;
			}
		}
		return v;
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=order2")
	public ApiResponse<Orders2> postorder2(
			@Field("uname") String uname,
			@Field("mobile") String mobile,
			@Field("address") String address,
			@Field("content") String content,
			@Field("ztype") int ztype,
			@Field("zids") String zids,
			@Field("znums") String znums,
			@Field("totalPrice") String totalPrice,
			@Field("jhtype") String jhtype,
			@Field("guige") String guige,
			@Field("pinlei") String pinlei,
			@Field("uid") int uid){
		return api.postorder2(uname, mobile, address, content, ztype,zids,znums,totalPrice,jhtype,guige,pinlei,uid);
	}


	@FormUrlEncoded
	@POST("/api/address2.php?act=order2do")
	@Override
	public ApiResponse<Orders2> order2do(@Field("id") int id, @Field("flag") int flag) {
		return api.order2do(id, flag);
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=youhuimod")
	public ApiResponse<Youhui> youhuimod(@Field("id") int cid, @Field("uid") int fukid, @Field("pwd") String pwd){
		return api.youhuimod(cid,fukid,pwd);
	}


	@FormUrlEncoded
	@POST("/api/guandong.php?act=shoucangdel")
	@Override
	public ApiResponse<ShouCang> delshoucang(@Field("id") int id, @Field("uid") int uid) {
		return api.delshoucang(id, uid);
	}

	@Override
	@retrofit.http.POST("/api/guandong.php?act=jishou")
	@FormUrlEncoded
	public ApiResponse<Common> postjishou(@Field("id") int cid, @Field("uid") int uid) {
		return api.postjishou(cid, uid);
	}

	@retrofit.http.POST("/api/guandong.php?act=tihuo")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> posttihuo(@Field("id") int cid, @Field("aid") int aid, @Field("uid") int uid) {
		return api.posttihuo(cid, aid, uid);
	}

	@retrofit.http.POST("/api/guandong.php?act=yuer")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> postyuer(@Field("id") int cid, @Field("uid") int uid, @Field("token") String token) {
		return api.postyuer(cid, uid, token);
	}

	@retrofit.http.POST("/api/guandong.php?act=ztihuo")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> postztihuo(@Field("id") int cid, @Field("uid") int uid) {
		return api.postztihuo(cid, uid);
	}

	@retrofit.http.POST("/api/guandong.php?act=zujidel")
	@FormUrlEncoded
	@Override
	public ApiResponse<ShouCang> delzuji(@Field("id") int cid, @Field("uid") int uid) {
		return api.delzuji(cid, uid);
	}

    @retrofit.http.POST("/api/guandong.php?act=posthdlog")
    @FormUrlEncoded
    @Override
    public ApiResponse<ShouCang> posthdlog(@Field("id") int cid, @Field("uid") int uid, @Field("hid") int hid) {
        return api.posthdlog(cid, uid, hid);
    }

	@GET("/api/guandong.php?act=getphone")
	@Override
	public ApiResponse<Common> getphone(@Query("id") int id, @Query("token") String token) {
		// Only id 1 is ever saved or read, so the only key in use is "get_expand_course_1_id1".
		// The token is not part of the key, so a fallback returns the entry saved under whichever
		// token loaded last.
		String url="get_expand_course_1_id"+ id;
		ApiResponse<Common> v = null;
		try {
			v=api.getphone(id,token);
			if(id==1){// 只有 id 为 1 的数据缓存到本地
				ApiCacheTool.saveResultToCache(url, v);
			}
		} catch (RetrofitError error) {
			// Any id other than 1 never reads the cache, so its network errors always reach the
			// caller.
			if(id!=1){
				throw error;
			}
			v=(ApiResponse<Common>) ApiCacheTool.getResultFromCache1(url);
			if(v==null){
				throw error;
			}
		}
		return v;
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=pinglundel")
	public ApiResponse<Common> delpinglun(@Field("id") int id) {
		return api.delpinglun(id);
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=modyouhui")
	public ApiResponse<Common> modyouhui(@Field("id") int id) {
		return api.modyouhui(id);
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=zhuanyouhui")
	public ApiResponse<Common> zhuanyouhui(@Field("id") int id,@Field("tel") String tel) {
		return api.zhuanyouhui(id, tel);
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=zhuanqianbao")
	public ApiResponse<Common> zhuanqianbao(@Field("price") String price,@Field("tel") String tel,@Field("uid") int uid) {
		return api.zhuanqianbao(price, tel, uid);
	}

	@FormUrlEncoded
	@POST("/api/guandong.php?act=delorder")
	@Override
	public ApiResponse<Common> delorder(@Field("id") int id, @Field("flag") int flag) {
		return api.delorder(id, flag);
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=jinbiduihuan")
	public ApiResponse<Common> jinbiduihuan(@Field("id") int uid,@Field("flag") int proid,@Field("ordernum") String ordernum) {
		// The values are forwarded by position. The second argument goes out in the "flag" field,
		// so callers must pass values in the raw service's order, not by these parameter names.
		return api.jinbiduihuan(uid, proid, ordernum);
	}

	@retrofit.http.POST("/api/guandong.php?act=setyouhui")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> setyouhui(@Field("uid") int pid, @Field("cid") int id) {
		return api.setyouhui(pid, id);
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=jieorder")
	public ApiResponse<Common> jieorder(@Field("id") int id,@Field("flag") int flag) {
		return api.jieorder(id, flag);
	}

	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=wjmdorder")
	public ApiResponse<Common> wjmdorder(@Field("id") int id,@Field("flag") int flag) {
		return api.wjmdorder(id, flag);
	}


	@retrofit.http.POST("/api/tuan2.php?act=delxiangmu")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> delxiangmu(@Field("id") int flag) {
		return api.delxiangmu(flag);
	}

	@retrofit.http.POST("/api/tuan2.php?act=sjxiangmu")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> sjxiangmu(@Field("id") int id, @Field("flag") int flag) {
		return api.sjxiangmu(id, flag);
	}

	@retrofit.http.POST("/api/tuan2.php?act=setyouhuiquan")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> setyouhuiquan(@Field("id") int flag) {
		return api.setyouhuiquan(flag);
	}

	@retrofit.http.POST("/api/guandong.php?act=setcang")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> setcang(@Field("id") int pid, @Field("uid") int fukid,@Field("type") int type) {
		return api.setcang(pid, fukid, type);
	}

	@retrofit.http.POST("/api/guandong.php?act=setlishi")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> setlishi(@Field("id") int pid, @Field("uid") int fukid, @Field("title") String title) {
		return api.setlishi(pid, fukid, title);
	}

	@retrofit.http.POST("/api/guandong.php?act=choujiang")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> choujiang(@Field("id") int pid,@Field("type") int type) {
		return api.choujiang(pid,type);
	}

	@retrofit.http.POST("/api/tuan2.php?act=tuiorder")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> tuiorder(@Field("id") int id) {
		return api.tuiorder(id);
	}


	@retrofit.http.POST("/api/guandong.php?act=fenxiang")
	@FormUrlEncoded
	@Override
	public ApiResponse<Fenxiang> fenxiang(@Field("id") int id) {
		return api.fenxiang(id);
	}
}
