/*
 * Implements ApiService by forwarding each call to the raw service held in api and, for many read
 * calls, saving the response in ApiCacheTool under a string key built from some of the arguments.
 * Reads take a few fixed shapes. Detail reads save every success and, on a RetrofitError, return
 * the saved copy or rethrow when the lookup yields null. Paged reads save and fall back only when
 * the page, or for some methods type, uid or id, equals 1, and rethrow at once otherwise. Another
 * group returns the cached lookup even when it is null, while POST calls, callback calls and a
 * number of GET calls go straight through with no cache. The only state here is the api field plus
 * whatever ApiCacheTool holds, so arguments left out of a key never split its entry: calls
 * differing only in those share one slot, and the last success wins.
 */
package com.wy.guandong.api;
import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.App;
import com.wy.guandong.bean.Banks;
import com.wy.guandong.bean.Cang;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Catalog;
import com.wy.guandong.bean.Cheliang;
import com.wy.guandong.bean.Chexian;
import com.wy.guandong.bean.City;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Config;
import com.wy.guandong.bean.Course;
import com.wy.guandong.bean.ExpandCourse;
import com.wy.guandong.bean.Fenxiang;
import com.wy.guandong.bean.Guanggao;
import com.wy.guandong.bean.HeSuan;
import com.wy.guandong.bean.Hongbao;
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Integral;
import com.wy.guandong.bean.Jiangpin;
import com.wy.guandong.bean.Jiayou;
import com.wy.guandong.bean.Jilu;
import com.wy.guandong.bean.Knowledge;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.bean.Money;
import com.wy.guandong.bean.News;
import com.wy.guandong.bean.Orders2;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.bean.Ordersxm;
import com.wy.guandong.bean.Pinglun;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Qianbao;
import com.wy.guandong.bean.SectionLike;
import com.wy.guandong.bean.Shang;
import com.wy.guandong.bean.Shangkan;
import com.wy.guandong.bean.ShouCang;
import com.wy.guandong.bean.Sing;
import com.wy.guandong.bean.Taocan;
import com.wy.guandong.bean.Taocanxq;
import com.wy.guandong.bean.TcOrders;
import com.wy.guandong.bean.Think;
import com.wy.guandong.bean.ThinkComment;
import com.wy.guandong.bean.Tixian;
import com.wy.guandong.bean.User;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.bean.Xiangmu;
import com.wy.guandong.bean.Xianzhong;
import com.wy.guandong.bean.Xiaoxi;
import com.wy.guandong.bean.Yaoqing;
import com.wy.guandong.bean.Yongjin;
import com.wy.guandong.bean.YonjinTX;
import com.wy.guandong.bean.Youhui;
import com.wy.guandong.bean.Youhuiquan;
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
 * Wraps the raw API service, caching some responses and falling back to them
 * when a request fails.
 */
public class ApiCachedService implements ApiService {
	
	/**
	 * Every method below forwards to this instance, taken from ApiClient once when the wrapper is
	 * constructed; nothing in this class reassigns it afterwards.
	 */
	private ApiService api = ApiClient.getInstance().getRawService();
	

	/**
	 * Only page 1 is saved, under a key that ends in the page number, so page 1 uses
	 * "get_basic_knowledges_1"; pagesize is not part of the key. On a RetrofitError every other
	 * page rethrows at once.
	 */
	@Override
	@GET("/android_service.ashx?action=read_knowledge")
	public ApiResponse<Knowledge> getBasicKnowledges(int page, int pagesize)
 {
		String cacheKey = "get_basic_knowledges_" + page;
		ApiResponse<Knowledge> result;
		try {
			result = api.getBasicKnowledges(page, pagesize);
			// Saving only after the raw call returns means a failed request leaves the previous
			// page-1 copy in place for the fallback below.
			if (page == 1)
				ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			if (page != 1)
				throw e;
			// Page 1 returns whatever the lookup yields with no null check, so with nothing saved
			// yet this method returns null instead of throwing. The cast only checks that the
			// stored object is an ApiResponse; its element type is not checked at runtime.
			result = (ApiResponse<Knowledge>) ApiCacheTool.getResultFromCache1(cacheKey);
		}
		return result;
	}

	/**
	 * The raw call's result or RetrofitError reaches the caller unchanged; no key is built and
	 * nothing is stored.
	 */
	@Override
	@GET("/android_service.ashx?action=search3")
	public ApiResponse<Knowledge> searchBasicKnowledges(int page, int pagesize, String k, int packageid) {
		// no use cached
		return api.searchBasicKnowledges(page, pagesize, k, packageid);
	}
	/**
	 * Straight pass-through: all four arguments go to the raw service in the same order, and
	 * nothing is saved or read from the cache.
	 */
	@Override
	@GET("/android_service.ashx?action=search1")
	public ApiResponse<ExpandCourse> searchMainCourses(@Query("p")int page, @Query("pagesize")int pagesize, @Query("K")String k, @Query("id")int packageid) {
		return api.searchMainCourses(page, pagesize, k, packageid);
	}
	/**
	 * Like searchMainCourses, the raw result or error is returned untouched and the cache is never
	 * consulted.
	 */
	@Override
	@GET("/android_service.ashx?action=search2")
	public ApiResponse<ExpandCourse> searchExpandCourses(@Query("p")int page, @Query("pagesize")int pagesize, @Query("K")String key, @Query("id")int packageid) {
		return api.searchExpandCourses(page, pagesize, key, packageid);
	}

	/**
	 * Detail pattern: each success overwrites the entry keyed by id, so id 42 uses
	 * "get_course_detail_42". On a RetrofitError the saved copy is returned, and when the lookup
	 * yields null the original error is rethrown, so the caller receives either data or the
	 * network failure, never null.
	 */
	@Override
	@GET("/android_service.ashx?action=read_course_details")
	public ApiResponse<Course> getCourse(@Query("id") int id) {
		String cacheKey = "get_course_detail_" + id;
		ApiResponse<Course> result;
		try {
			result = api.getCourse(id);
			// The save happens only after the raw call returns, so a failed request cannot
			// overwrite a good copy.
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Course>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Same detail pattern, keyed on id alone: product 7 requested with two different uid or banben
	 * values shares "get_product_detail_7", and a fallback returns whichever response was saved
	 * last.
	 */
	@Override
	@GET("/api/guandong.php?act=viewproduct")
	public ApiResponse<Product> getProduct(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben) {
		String cacheKey = "get_product_detail_" + id;
		ApiResponse<Product> result;
		try {
			result = api.getProduct(id, uid, banben);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}
	
	/**
	 * Detail read saved as "get_teacher_detail_" plus id. uid and banben are sent to the server
	 * but are not in the key, so every uid shares one copy per id.
	 */
	@Override
	@GET("/api/guandong.php?act=viewteacher")
	public ApiResponse<Product> getTeacherDetail(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben) {
		String cacheKey = "get_teacher_detail_" + id;
		ApiResponse<Product> result;
		try {
			result = api.getTeacherDetail(id, uid, banben);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail read saved as "get_life_detail_" plus id, with the same save-on-success and
	 * rethrow-when-empty fallback as getProduct.
	 */
	@Override
	@GET("/api/guandong.php?act=viewlife")
	public ApiResponse<Product> getLifeDetail(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben) {
		String cacheKey = "get_life_detail_" + id;
		ApiResponse<Product> result;
		try {
			result = api.getLifeDetail(id, uid, banben);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}
	
	/**
	 * Detail read saved as "get_dasai_detail_" plus id; id 3 and id 30 get separate entries, but
	 * uid and banben never split them.
	 */
	@Override
	@GET("/api/guandong.php?act=viewdasai")
	public ApiResponse<Product> getDasaiDetail(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben) {
		String cacheKey = "get_dasai_detail_" + id;
		ApiResponse<Product> result;
		try {
			result = api.getDasaiDetail(id, uid, banben);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}
	
	/**
	 * Detail read saved as "get_guanggao_detail_" plus id. This prefix differs from
	 * "get_guanggao_view_" used by the three-argument getGuanggao, so the two never share an
	 * entry.
	 */
	@Override
	@GET("/api/guandong.php?act=viewguanggao")
	public ApiResponse<Product> getGuanggaoDetail(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben) {
		String cacheKey = "get_guanggao_detail_" + id;
		ApiResponse<Product> result;
		try {
			result = api.getGuanggaoDetail(id, uid, banben);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail read saved as "get_Tv_detail_" plus id. The capital T is part of the key string, so
	 * any code reading this entry must use the same spelling.
	 */
	@Override
	@GET("/api/guandong.php?act=viewTv")
	public ApiResponse<Product> getTvDetail(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben) {
		String cacheKey = "get_Tv_detail_" + id;
		ApiResponse<Product> result;
		try {
			result = api.getTvDetail(id, uid, banben);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * No cache: each call reaches the raw service, and a RetrofitError propagates to the caller.
	 */
	@Override
	@GET("/api/guandong.php?act=settoupiao")
	public ApiResponse<Product> setToupiao(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben) {
		return api.setToupiao(id, uid, banben);
	}
	/**
	 * price, pwd and ordernum are passed through untouched; nothing is cached.
	 */
	@Override
	@FormUrlEncoded
	@POST("/api/guandong.php?act=setdashang")
	public ApiResponse<Product> setDashang(@Field("tid") int id, @Field("uid") int uid, @Field("gid")int gid, @Field("price") double price, @Field("pwd") String pwd, @Field("ordernum") String ordernum) {
		return api.setDashang(id, uid, gid, price, pwd, ordernum);
	}

	/**
	 * Runs the detail save-and-fallback path, but the key holds only id, so id 3 gives
	 * "set_score_3". uid and type are left out, so a failed call can hand back the response saved
	 * for another uid or type.
	 */
	@Override
	@GET("/api/guandong.php?act=setggscore")
	public ApiResponse<Product> setggscore(@Query("id") int id, @Query("uid") int uid, @Query("type") int type) {
		String cacheKey = "set_score_" + id;
		ApiResponse<Product> result;
		try {
			result = api.setggscore(id, uid, type);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * The key joins productId and the uid argument, so productId 12 with rid 5 gives
	 * "get_jiage_12_id5". Nothing is saved here: a success is returned as is, and on failure the
	 * key is only read, with the error rethrown when the lookup yields null.
	 */
	@Override
	@GET("/api/guandong.php?act=getJiage")
	public ApiResponse<Product> getJiage(@Query("productId") int productId, @Query("uid") int rid, @Query("flag") int flag) {
		String cacheKey = "get_jiage_" + productId + "_id" + rid;
		ApiResponse<Product> result;
		try {
			result = api.getJiage(productId, rid, flag);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern keyed on id alone as "get_rush_detail_" plus id; uid is sent but not keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=viewrush")
	public ApiResponse<Product> getRush2(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_rush_detail_" + id;
		ApiResponse<Product> result;
		try {
			result = api.getRush2(id,uid);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern for a single Car keyed "get_car_detail_" plus id. The many-argument getCar
	 * overload uses the prefix "get_car_" followed by a page number, so the two never collide.
	 */
	@Override
	@GET("/api/guandong.php?act=viewcar")
	public ApiResponse<Car> getCar(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_car_detail_" + id;
		ApiResponse<Car> result;
		try {
			result = api.getCar(id,uid);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Car>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern keyed "get_shenghuo_detail_" plus id, falling back to the saved copy and
	 * rethrowing only when none exists.
	 */
	@Override
	@GET("/api/guandong.php?act=viewshenghuo")
	public ApiResponse<Product> getShenghuoDetail(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_shenghuo_detail_" + id;
		ApiResponse<Product> result;
		try {
			result = api.getShenghuoDetail(id,uid);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * The key uses the id argument, not uid, so id 5 gives "get_myscore_5" regardless of which
	 * user asked; a fallback returns the last saved response for that id.
	 */
	@Override
	@GET("/api/guandong.php?act=getmyscore")
	public ApiResponse<Product> getmyscore(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_myscore_" + id;
		ApiResponse<Product> result;
		try {
			result = api.getmyscore(id,uid);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Form POST pass-through; nothing is cached, so a failure reaches the caller.
	 */
	@Override
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postqiandao")
	public ApiResponse<Product> postqiandao(@Field("uid") int uid) {
		return api.postqiandao(uid);
	}

	/**
	 * Detail pattern keyed "get_fuwu_detail_" plus id; uid does not affect the entry.
	 */
	@Override
	@GET("/api/guandong.php?act=viewfuwu")
	public ApiResponse<Mendian> getFuwuDetail(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_fuwu_detail_" + id;
		ApiResponse<Mendian> result;
		try {
			result = api.getFuwuDetail(id,uid);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Mendian>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern keyed "get_jiayou_detail_" plus id. latitude and lontitude are sent but not
	 * keyed, so a fallback returns the copy saved for whatever coordinates last succeeded.
	 */
	@Override
	@GET("/api/guandong.php?act=viewjiayou")
	public ApiResponse<Mendian> getJiayouDetail(@Query("id") int id, @Query("uid") int uid, @Query("latitude") String latitude, @Query("lontitude") String lontitude) {
		String cacheKey = "get_jiayou_detail_" + id;
		ApiResponse<Mendian> result;
		try {
			result = api.getJiayouDetail(id,uid,latitude,lontitude);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Mendian>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern keyed "get_house_detail_" plus id. The paged getHouse overload uses
	 * "get_house_" plus a page, so the two entries stay apart.
	 */
	@Override
	@GET("/api/guandong.php?act=viewhouse")
	public ApiResponse<House> getHouse(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_house_detail_" + id;
		ApiResponse<House> result;
		try {
			result = api.getHouse(id,uid);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<House>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern keyed "get_ershou_detail_" plus id, separate from the paged getErshou entries
	 * that start with "get_ershoulist_".
	 */
	@Override
	@GET("/api/guandong.php?act=viewershou")
	public ApiResponse<House> getErshou(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_ershou_detail_" + id;
		ApiResponse<House> result;
		try {
			result = api.getErshou(id,uid);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<House>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed on p and cid, so p 1 with cid 4 gives "get_huiyuan_1_id4". pagesize, k,
	 * c, flag and uid are not keyed, so different searches on page 1 of one cid overwrite each
	 * other.
	 */
	@Override
	@GET("/api/guandong.php?act=huiyuanlist")
	public ApiResponse<Xiaoxi> getHuiyuan(@Query("p") int p, @Query("PageSize") int pagesize, @Query("cid")int cid, @Query("k") String k, @Query("c") String c, @Query("flag") int flag, @Query("uid")int uid) {
		String cacheKey = "get_huiyuan_" + p + "_id" + cid;
		ApiResponse<Xiaoxi> result;
		try {
			result = api.getHuiyuan(p,pagesize,cid,k,c,flag,uid);
			if (p == 1)
				ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			// Pages after the first never look in the cache, so loading more items while offline
			// surfaces the error to the caller.
			if (p != 1)
				throw e;
			result = (ApiResponse<Xiaoxi>) ApiCacheTool.getResultFromCache1(cacheKey);
			// Unlike getBasicKnowledges, an empty lookup here rethrows rather than returning null.
			if (result == null)
				throw e;
		}
		return result;
	}
	/**
	 * Never throws a RetrofitError: the catch drops it and result stays null, so the caller must
	 * treat null as a failed request. Nothing is cached.
	 */
	@Override
	@GET("/api/guandong.php?act=sousuolist")
	public ApiResponse<Xiaoxi> getSousuo(@Query("uid") int id, @Query("type") int type) {
		ApiResponse<Xiaoxi> result = null;
		try {
			result = api.getSousuo(id,type);
		} catch (RetrofitError e) {
		}
		return result;
	}

	/**
	 * Same as getSousuo: a failed request yields null rather than an exception, and no cache entry
	 * is read or written.
	 */
	@Override
	@GET("/api/guandong.php?act=setsousuo")
	public ApiResponse<Xiaoxi> setSousuo(@Query("uid") int id, @Query("title") String title) {
		ApiResponse<Xiaoxi> result = null;
		try {
			result = api.setSousuo(id,title);
		} catch (RetrofitError e) {
		}
		return result;
	}


	/**
	 * Detail pattern keyed "get_guanggao_view_" plus id; the coordinates are sent but not keyed.
	 */
	@Override
	@GET("/api/tuan2.php?act=viewguangao")
	public ApiResponse<Guanggao> getGuanggao(@Query("id") int id, @Query("latitude") String latitude, @Query("lontitude") String lontitude) {
		String cacheKey = "get_guanggao_view_" + id;
		ApiResponse<Guanggao> result;
		try {
			result = api.getGuanggao(id,latitude,lontitude);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Guanggao>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern keyed "get_chanpin_detail_" plus id. The paged getChanpin overload uses
	 * "get_chanpin_" plus page and cid, so the keys differ.
	 */
	@Override
	@GET("/api/tuan2.php?act=viewchanpin")
	public ApiResponse<Product> getChanpin(@Query("id") int id) {
		String cacheKey = "get_chanpin_detail_" + id;
		ApiResponse<Product> result;
		try {
			result = api.getChanpin(id);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern for one order keyed "get_orders_detail_" plus id; the paged getOrders
	 * overload stores under "get_orders_" plus page and uid instead.
	 */
	@Override
	@GET("/api/guandong.php?act=ordersview")
	public ApiResponse<Orders> getOrders(@Query("id") int id) {
		String cacheKey = "get_orders_detail_" + id;
		ApiResponse<Orders> result;
		try {
			result = api.getOrders(id);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Orders>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}
	/**
	 * Detail pattern keyed "get_ordersjf_detail_" plus id, with save-on-success and
	 * rethrow-when-empty fallback.
	 */
	@Override
	@GET("/api/guandong.php?act=ordersjfview")
	public ApiResponse<Orders> getOrdersJf(@Query("id") int id) {
		String cacheKey = "get_ordersjf_detail_" + id;
		ApiResponse<Orders> result;
		try {
			result = api.getOrdersJf(id);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Orders>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern keyed "get_orderst_detail_" plus id.
	 */
	@Override
	@GET("/api/guandong.php?act=orderstview")
	public ApiResponse<Orders> getOrderst(@Query("id") int id) {
		String cacheKey = "get_orderst_detail_" + id;
		ApiResponse<Orders> result;
		try {
			result = api.getOrderst(id);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Orders>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern keyed "get_tcorders_detail_" plus id; separate from the paged "get_tcorders_"
	 * entries.
	 */
	@Override
	@GET("/api/guandong.php?act=tcordersview")
	public ApiResponse<TcOrders> getTcOrders(@Query("id") int id) {
		String cacheKey = "get_tcorders_detail_" + id;
		ApiResponse<TcOrders> result;
		try {
			result = api.getTcOrders(id);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<TcOrders>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern keyed "get_rushorders_detail_" plus id.
	 */
	@Override
	@GET("/api/guandong.php?act=rushordersview")
	public ApiResponse<Orders> getRushOrders(@Query("id") int id) {
		String cacheKey = "get_rushorders_detail_" + id;
		ApiResponse<Orders> result;
		try {
			result = api.getRushOrders(id);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Orders>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern keyed "get_ordersxm_detail_" plus id.
	 */
	@Override
	@GET("/api/address2.php?act=ordersxmview")
	public ApiResponse<Ordersxm> getOrdersxm(@Query("id") int id) {
		String cacheKey = "get_ordersxm_detail_" + id;
		ApiResponse<Ordersxm> result;
		try {
			result = api.getOrdersxm(id);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Ordersxm>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Detail pattern keyed "get_orderspinglun_detail_" plus id, distinct from the paged
	 * "get_orderspinglun_" keys.
	 */
	@Override
	@GET("/api/address2.php?act=orderscheview")
	public ApiResponse<OrdersPinglun> getOrdersPinglun(@Query("id") int id) {
		String cacheKey = "get_orderspinglun_detail_" + id;
		ApiResponse<OrdersPinglun> result;
		try {
			result = api.getOrdersPinglun(id);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<OrdersPinglun>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

    /**
     * Detail pattern keyed "get_mendian_detail_" plus id; uid is not keyed. The local named url
     * holds this cache key, not a request address.
     */
    @Override
    @GET("/api/guandong.php?act=mendianview")
    public ApiResponse<Mendian> getMendian(@Query("id") int id, @Query("uid") int uid) {
        ApiResponse<Mendian> mendian = null;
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
            // Rethrowing the original RetrofitError keeps its cause for the caller when no saved
            // copy exists.
            if (mendian == null) {
                throw e;
            }
        }
        return mendian;
    }

    /**
     * Detail pattern keyed "get_plife_detail_" plus id, following the same try-network, save, then
     * fall back order as getMendian.
     */
    @Override
    @GET("/api/guandong.php?act=plifeview")
    public ApiResponse<Product> getPlife(@Query("id") int id, @Query("uid") int uid) {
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

    /**
     * Detail pattern keyed "get_shang_detail_" plus id; the paged getShang overload uses
     * "get_shang_" plus page and cid.
     */
    @Override
    @GET("/api/tuan2.php?act=shangview")
    public ApiResponse<Shang> getShang(@Query("id") int id) {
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

    /**
     * Detail pattern keyed "get_news_detail_" plus id; uid is sent but not part of the key.
     */
    @Override
    @GET("/api/tuan2.php?act=viewnewsdetail")
    public ApiResponse<News> getNews(@Query("id") int id, @Query("uid") int uid) {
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

    /**
     * The catch only rethrows, so this behaves as a direct call: no key, no cache, and the
     * RetrofitError reaches the caller unchanged.
     */
    @Override
    @GET("/api/guandong.php?act=getuser")
    public ApiResponse<User> getUser(@Query("uid") int uid, @Query("ttken") String token) {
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
        // The local named Common shadows the type name only inside this method; the catch just
        // rethrows, so nothing differs from calling the raw service.
        ApiResponse<Common> Common = null;
        try {
            Common = api.getPay2(uid, ordernum);
        } catch (RetrofitError e) {
            throw e;
        }
        return Common;
    }

    /**
     * Direct call in effect: the result is returned on success and the RetrofitError is rethrown
     * on failure, with no caching.
     */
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

    /**
     * Same shape as getPay2: no cache key, and the catch only passes the error on.
     */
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

    /**
     * Direct call in effect; the rethrow-only catch adds no fallback and no saved copy.
     */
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

    /**
     * No caching: the raw response is returned, or the RetrofitError is rethrown unchanged.
     */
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

    /**
     * All five query values go straight to the raw service; a failure is rethrown without any
     * cache lookup.
     */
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

    /**
     * The key starts from the page and then appends each options entry as _key_value in the map's
     * iteration order, so page 1 with options {k=a} gives "read_notes_page_1_k_a". The same
     * entries in a different iteration order give a different key, and a null map throws
     * NullPointerException before any request is made.
     */
    @Override
    @GET("/android_service.ashx?action=read_notes")
    public ApiResponse<Think> getThinks(@Query("p") int page, @Query("pagesize") int pagesize, @QueryMap Map<String, String> options) {
        ApiResponse<Think> thinks = null;
        String url = "read_notes_page_" + page;

        // A null key or value appends the text "null", because string concatenation renders null
        // that way.
        for (Map.Entry<String, String> entry : options.entrySet()) {
            url += "_" + entry.getKey() + "_" + entry.getValue();
        }
        try {
            //先从网络获取数据
            thinks = api.getThinks(page, pagesize, options);
            //成功后，->只缓存首页数据
            if (page == 1) {
                // Only page 1 is written, so later pages always depend on the network.
                ApiCacheTool.saveResultToCache(url, thinks);
            }
        } catch (RetrofitError e) {
            //网络请求失败
            //首页直接获取缓存内容
            if (page == 1) {
                //从缓存中获取上次首页的数据，当然，这里可能会出现null值的返回（首次就失败的情况）
                thinks = (ApiResponse<Think>) ApiCacheTool.getResultFromCache1(url);
                // With no saved copy for this exact key, the original error goes back to the
                // caller instead of a null result.
                if (thinks == null) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return thinks;
    }

    /**
     * Form POST pass-through of the nine fields; nothing is cached and failures propagate.
     */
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
        return api.upbaoming(uid,name,cp,ph,picpath1,picpath2,picpath3,picpath4,bxz);
    }

    /**
     * Pass-through of eleven form fields in declared order; no cache involvement.
     */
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

    /**
     * Pass-through of four form fields; the response or error comes straight from the raw service.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/guandong.php?act=upbaoming2")
    public ApiResponse<Common> upbaoming2(@Field("uid") int uid,
                                          @Field("name") String name,
                                          @Field("cp") String cp,
                                          @Field("ph") String ph){
        return api.upbaoming2(uid,name,cp,ph);
    }

    /**
     * Asynchronous call: the callback goes straight to the raw service, and this wrapper adds no
     * caching or fallback, so results and errors arrive only through cb.
     */
    @Override
    @FormUrlEncoded
    @POST("/android_service.ashx?action=user_balance")
    public void getUserMoneyAsync(@Field("uid")int uid,Callback<ApiResponse<Money>>cb){
        api.getUserMoneyAsync(uid,cb);
    }

    /**
     * Page-1 pattern keyed on page and parentid, so page 1 with parentid "abc" gives
     * "note_comments_1_parentid_abc", and a null parentid puts the text "null" into the key.
     */
    @Override
    @GET("/android_service_ex.ashx?action=note_comments")
    public ApiResponse<ThinkComment> getThinkComments(@Query("p") int page, @Query("pagesize") int pagesize, @Query("parentid")String parentid) {
        ApiResponse<ThinkComment> thinks = null;
        String url = "note_comments_"+page+"_parentid_"+parentid;

        try {
            //先从网络获取数据
            thinks = api.getThinkComments(page, pagesize, parentid);
            //成功后，->只缓存首页数据
            if (page == 1) {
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
                // Comments beyond page 1 are never cached, so their failures always reach the
                // caller.
                throw e;
            }
        }
        return thinks;
    }

    /**
     * Pass-through; the four form fields go to the raw service and nothing is stored.
     */
    @Override
    @POST("/api/guandong.php?act=register")
    @FormUrlEncoded
    public ApiResponse<User> register(@Field("phone") String phone, @Field("pwd") String pwd, @Field("tuiid") String tuiid, @Field("name") String name) {
        return api.register(phone,pwd,tuiid,name);
    }

    /**
     * Pass-through of seven form fields; no cache read or write.
     */
    @Override
    @POST("/api/guandong.php?act=registeropenid")
    @FormUrlEncoded
    public ApiResponse<User> registeropenid(@Field("phone") String phone, @Field("name") String name, @Field("pwd") String pwd, @Field("vcode") String vcode, @Field("openid") String openid, @Field("type") int type, @Field("mac") String mac) {
        return api.registeropenid(phone,name,pwd,vcode,openid,type,mac);
    }

    /**
     * Pass-through; the response is typed as ApiResponse<Product> here, unlike the other register
     * calls, and is returned untouched.
     */
    @Override
    @POST("/api/guandong.php?act=register2")
    @FormUrlEncoded
    public ApiResponse<Product> register2(@Field("phone") String phone, @Field("name") String name, @Field("phone2") String phone2, @Field("name2") String name2, @Field("pwd") String pwd, @Field("tuiid") String tuiid, @Field("spid") int spid) {
        return api.register2(phone,name,phone2,name2,pwd,tuiid,spid);
    }

    /**
     * Pass-through; the account argument travels as the uid form field, and nothing is cached.
     */
    @Override
    @POST("/api/address2.php?act=findpwd")
    @FormUrlEncoded
    public ApiResponse<ApiRegisterResponse> findpwd(@Field("uid") String account, @Field("pw") String pwd) {
        return api.findpwd(account,pwd);
    }

    /**
     * Pass-through; the credentials and token are forwarded as given and the result is never
     * saved.
     */
    @Override
    @POST("/api/guandong.php?act=login")
    @FormUrlEncoded
    public ApiResponse<User> login(@Field("uid") String account, @Field("pw") String pwd,@Field("banben")String banben ,@Field("token")String token) {
        return api.login(account,pwd,banben,token);
    }

    /**
     * Pass-through of five form fields.
     */
    @Override
    @POST("/api/guandong.php?act=setbaoming")
    @FormUrlEncoded
    public ApiResponse<User> setbaoming(@Field("name") String name, @Field("ph") String ph, @Field("uid") int uid, @Field("shengfen")String shengfen, @Field("chengshi")String chengshi){
        return api.setbaoming(name,ph,uid,shengfen,chengshi);
    }

    /**
     * Overload of login selected by its parameter types (String, int, String, String); it forwards
     * to the matching raw overload without caching.
     */
    @Override
    @POST("/api/guandong.php?act=loginopenid")
    @FormUrlEncoded
    public ApiResponse<User> login(@Field("openid")String openid,@Field("type")int type,@Field("uuid")String uuid,@Field("banben")String banben) {
        return api.login(openid,type,uuid,banben);
    }

    /**
     * Pass-through with two form fields; nothing is stored.
     */
    @Override
    @POST("/api/guandong.php?act=login_onclick")
    @FormUrlEncoded
    public ApiResponse<User> login_onclick(@Field("account")String account,@Field("banben")String banben) {
        return api.login_onclick(account, banben);
    }

    /**
     * Pass-through of four int fields; postCommon2 targets the same endpoint with an extra ids
     * field.
     */
    @Override
    @POST("/api/tuan2.php?act=postCommon")
    @FormUrlEncoded
    public ApiResponse<Common> postCommon(@Field("flag") int flag, @Field("stype") int stype, @Field("id") int id, @Field("uid") int uid) {
        return api.postCommon(flag,stype,id,uid);
    }

    /**
     * Forwards the five values to the raw service in declared order; no cache involvement.
     */
    @Override
    public ApiResponse<Common> modxiangmu(@Field("id") int id, @Field("title") String title, @Field("price") String price, @Field("uid") int uid, @Field("mendianid") int mendianid) {
        return api.modxiangmu(id,title,price,uid,mendianid);
    }

    /**
     * Pass-through of nine form fields; errors reach the caller unchanged.
     */
    @Override
    @POST("/api/cheliang2.php?act=cheliangadd")
    @FormUrlEncoded
    public ApiResponse<Common> postCheliang(@Field("id") int id, @Field("uid") int uid, @Field("owner") String owner, @Field("chehao") String chehao, @Field("model") String model, @Field("chesbdh") String chesbdh, @Field("enginenum") String enginenum, @Field("chepicpath") String chepicpath, @Field("jzpicpath") String jzpicpath) {
        return api.postCheliang(id,uid,owner,chehao,model,chesbdh,enginenum,chepicpath,jzpicpath);
    }

    /**
     * Pass-through; zprice is forwarded as a String exactly as supplied.
     */
    @Override
    @POST("/api/cheliang2.php?act=ordersxmadd")
    @FormUrlEncoded
    public ApiResponse<Common> postOrdersxm(@Field("uid") int uid, @Field("mendianid") int mendianid, @Field("xiangmuid") int xiangmuid, @Field("zprice") String zprice) {
        return api.postOrdersxm(uid,mendianid,xiangmuid,zprice);
    }

    /**
     * Pass-through of ten form fields, returning ApiResponse<OrdersPinglun> unchanged.
     */
    @Override
    @POST("/api/cheliang2.php?act=orderscheadd")
    @FormUrlEncoded
    public ApiResponse<OrdersPinglun> postOrdersche(@Field("uid") int uid, @Field("fenqi") int fenqi, @Field("uname") String uname, @Field("mobile") String mobile, @Field("tbriqi") String tbriqi, @Field("zprice") String zprice, @Field("content") String content, @Field("xianzhong") String xianzhong, @Field("ttype") int ttype, @Field("chexianid") int chexianid) {
        return api.postOrdersche(uid,fenqi,uname,mobile,tbriqi,zprice,content,xianzhong,ttype,chexianid);
    }

    /**
     * Pass-through of eleven form fields.
     */
    @Override
    @POST("/api/guandong.php?act=Sjadd")
    @FormUrlEncoded
    public ApiResponse<User> postSj(@Field("uid") int uid, @Field("title") String title, @Field("address") String address, @Field("mdtel") String mdtel, @Field("fwlm") String fwlm, @Field("yysj") String yysj, @Field("tel") String tel, @Field("lianxir") String lianxir, @Field("banknum") String banknum, @Field("yyzzpicpath") String yyzzpicpath, @Field("sfzpicpath") String sfzpicpath) {
        return api.postSj(uid,title,address,mdtel,fwlm,yysj,tel,lianxir,banknum,yyzzpicpath,sfzpicpath);
    }

    /**
     * Pass-through; sex is sent as an int.
     */
    @Override
    @POST("/api/guandong.php?act=Xxadd")
    @FormUrlEncoded
    public ApiResponse<User> postXx(@Field("uid") int uid, @Field("nc") String nc, @Field("picpath") String picpath, @Field("sex") int sex, @Field("timer") String timer) {
        return api.postXx(uid,nc,picpath,sex,timer);
    }

    /**
     * Pass-through of two int fields.
     */
    @Override
    @POST("/api/guandong.php?act=sexadd")
    @FormUrlEncoded
    public ApiResponse<User> postSex(@Field("uid") int uid, @Field("sex") int sex) {
        return api.postSex(uid,sex);
    }

    /**
     * Pass-through; title and flag are forwarded as given.
     */
    @Override
    @POST("/api/guandong.php?act=nichengadd")
    @FormUrlEncoded
    public ApiResponse<User> postNc(@Field("uid") int uid, @Field("title") String title, @Field("flag") int flag) {
        return api.postNc(uid,title,flag);
    }

    /**
     * Pass-through with the same three parameters as postNc but a different endpoint.
     */
    @Override
    @POST("/api/guandong.php?act=postzhuxiao")
    @FormUrlEncoded
    public ApiResponse<User> postzhuxiao(@Field("uid") int uid, @Field("title") String title, @Field("flag") int flag) {
        return api.postzhuxiao(uid,title,flag);
    }

    /**
     * Pass-through of uid and timer.
     */
    @Override
    @POST("/api/guandong.php?act=timeradd")
    @FormUrlEncoded
    public ApiResponse<User> postTimer(@Field("uid") int uid, @Field("timer") String timer) {
        return api.postTimer(uid,timer);
    }

    /**
     * Pass-through of six form fields; nothing is cached.
     */
    @Override
    @POST("/api/guandong.php?act=Yyadd")
    @FormUrlEncoded
    public ApiResponse<Common> postYy(@Field("uid") int uid, @Field("name") String name, @Field("address") String address, @Field("ph") String ph, @Field("time") String time, @Field("fid") int fid) {
        return api.postYy(uid,name,address,ph,time,fid);
    }

    /**
     * Pass-through of eight fields; the parameter tid travels as the Tid field.
     */
    @Override
    @POST("/api/guandong.php?act=Tcadd")
    @FormUrlEncoded
    public ApiResponse<Common> postTc(@Field("uid") int uid, @Field("remark") String remark, @Field("remark2") String remark2, @Field("remark3") String remark3, @Field("taocan") String taocan, @Field("zprice") String zprice, @Field("mid") int mid, @Field("Tid") int tid) {
        return api.postTc(uid,remark,remark2,remark3,taocan,zprice,mid,tid);
    }

    /**
     * Pass-through to the same endpoint as postCommon, adding the ids string before id.
     */
    @Override
    @POST("/api/tuan2.php?act=postCommon")
    @FormUrlEncoded
    public ApiResponse<Common> postCommon2(@Field("flag") int flag, @Field("stype") int stype, @Field("ids") String ids, @Field("id") int id, @Field("uid") int uid) {
        return api.postCommon2(flag,stype,ids,id,uid);
    }

    /**
     * Pass-through; content travels as the Content field.
     */
    @Override
    @POST("/api/tuan2.php?act=postPinglun")
    @FormUrlEncoded
    public ApiResponse<Pinglun> postPinglun(@Field("Content") String content, @Field("stype") int stype, @Field("sid") int sid, @Field("uid") int uid) {
        return api.postPinglun(content,stype,sid,uid);
    }

    /**
     * Pass-through of uid and order_id.
     */
    @Override
    @POST("/api/guandong.php?act=tuituan")
    @FormUrlEncoded
    public ApiResponse<Common> tuituan(@Field("uid") int uid, @Field("order_id") int order_id) {
        return api.tuituan(uid,order_id);
    }

    /**
     * Pass-through of five form fields.
     */
    @Override
    @POST("/api/guandong.php?act=postkefu")
    @FormUrlEncoded
    public ApiResponse<Common> postkefu(@Field("comment") String comment, @Field("uid") int uid, @Field("pid") int pid, @Field("suid") int suid, @Field("picpath") String picpath) {
        return api.postkefu(comment,uid,pid,suid,picpath);
    }

    /**
     * Pass-through; no act query is part of this endpoint path.
     */
    @Override
    @POST("/api/pic2.php")
    @FormUrlEncoded
    public ApiResponse<News> postnews(@Field("title") String title, @Field("pic") String pic, @Field("cid") int cid, @Field("price") String price, @Field("mobile") String mobile) {
        return api.postnews(title,pic,cid,price,mobile);
    }

    /**
     * Pass-through of ten fields; postaddressmod sends the same fields plus id.
     */
    @Override
    @POST("/api/guandong.php?act=address")
    @FormUrlEncoded
    public ApiResponse<Address> postaddress(@Field("uname") String uname, @Field("mobile") String mobile, @Field("address") String address, @Field("address2") String address2, @Field("type") int type, @Field("uid") int uid, @Field("sex") int sex, @Field("biaoqian") String biaoqian, @Field("psid") int psid, @Field("change01") String change01) {
        return api.postaddress(uname,mobile,address,address2,type,uid,sex,biaoqian,psid,change01);
    }

    /**
     * Pass-through; the pwd parameter is sent as the password field along with token.
     */
    @Override
    @POST("/api/guandong.php?act=tixianadd")
    @FormUrlEncoded
    public ApiResponse<Address> posttixian(@Field("price") String price, @Field("uid") int uid, @Field("flag") int flag, @Field("password") String pwd, @Field("token") String token) {
        return api.posttixian(price,uid,flag,pwd,token);
    }

    /**
     * Pass-through of nine fields, including bid and flag.
     */
    @Override
    @POST("/api/guandong.php?act=tixianadd2")
    @FormUrlEncoded
    public ApiResponse<Address> posttixian2(@Field("uname") String uname, @Field("price") String price, @Field("phone") String phone, @Field("type") int type, @Field("uid") int uid, @Field("bid") int bid, @Field("flag") int flag, @Field("password") String pwd, @Field("token") String token) {
        return api.posttixian2(uname,price,phone,type,uid,bid,flag,pwd,token);
    }

    /**
     * Pass-through with uid alone.
     */
    @Override
    @POST("/api/guandong.php?act=tixianadd3")
    @FormUrlEncoded
    public ApiResponse<Address> posttixian3(@Field("uid") int uid) {
        return api.posttixian3(uid);
    }

    /**
     * Pass-through of five fields.
     */
    @Override
    @POST("/api/guandong.php?act=postbankcode")
    @FormUrlEncoded
    public ApiResponse<Address> postbankcode(@Field("uname") String uname, @Field("idnum") String idnum, @Field("ph") String ph, @Field("banknum") String banknum, @Field("uid") int uid) {
        return api.postbankcode(uname,idnum,ph,banknum,uid);
    }

    /**
     * Pass-through of twelve fields in declared order; any reordering must match the raw service
     * signature.
     */
    @Override
    @POST("/api/guandong.php?act=postbankcode2")
    @FormUrlEncoded
    public ApiResponse<Address> postbankcode2(@Field("uname") String uname, @Field("idnum") String idnum, @Field("ph") String ph, @Field("banknum") String banknum, @Field("uid") int uid, @Field("yzm") String yzm, @Field("idnumv") String idnumv, @Field("txtbanknum") String txtbanknum, @Field("txtbank") String txtbank, @Field("txtbank2") String txtbank2, @Field("txtbanknum2") String txtbanknum2, @Field("bid") int bid) {
        return api.postbankcode2(uname,idnum,ph,banknum,uid,yzm,idnumv,txtbanknum,txtbank,txtbank2,txtbanknum2,bid);
    }

    /**
     * Pass-through of three fields; the response is never cached.
     */
    @Override
    @POST("/api/yuezhifu2023.php?act=yuezhifu")
    @FormUrlEncoded
    public ApiResponse<Address> posyuerpay(@Field("ordernum_main") String ordernum_main, @Field("paypassword") String paypassword, @Field("uid")int uid) {
        return api.posyuerpay(ordernum_main,paypassword,uid);
    }


    /**
     * Arguments go to the raw service by position; the parameters named emil and address carry the
     * uid and pid form fields.
     */
    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=yuerscore")
    public ApiResponse<Address> posyuerscore(
            @Field("paypassword") String pwd,
			@Field("uid") int emil,
            @Field("pid") int address){
        return api.posyuerscore(pwd, emil, address);
    }

	/**
	 * Pass-through of five fields, returning ApiResponse<YonjinTX> unchanged.
	 */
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

    /**
     * Pass-through; rate is a float and pic travels as the picpath field.
     */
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

    /**
     * Pass-through; uname and number carry the ggti and shuoming fields.
     */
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

    /**
     * Pass-through of three int fields.
     */
    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=postminaibi")
    public ApiResponse<Common> postminaibi(@Field("fid") int fid,@Field("uid") int uid,@Field("type") int type){
        return api.postminaibi(fid,uid,type);
    }

    /**
     * Pass-through of four fields.
     */
    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=postfankui")
    public ApiResponse<Common> postfankui(@Field("shuoming") String shuoming,@Field("ph") String ph,@Field("type") int type,@Field("uid") int uid){
        return api.postfankui(shuoming, ph, type, uid);
    }

    /**
     * Pass-through; the parameter type carries the fid field and sex is a String here.
     */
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

    /**
     * Pass-through of shuoming, uid and oid.
     */
    @Override
    @FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=posttuihuo")
    public ApiResponse<Common> posttuihuo(
            @Field("shuoming") String shuoming,
            @Field("uid") int uid,
            @Field("oid")int oid){
        return api.posttuihuo(shuoming, uid,oid);
    }

    /**
     * Pass-through of six fields; ggsel carries spggsel.
     */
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

	/**
	 * Pass-through of price and uid.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=postchongzhi")
	public ApiResponse<Common> postchongzhi(
			@Field("price") String price,
			@Field("uid") int uid){
		return api.postchongzhi(price, uid);
	}

	/**
	 * Pass-through with the same two fields as postchongzhi but a different endpoint.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=postduihuan")
	public ApiResponse<Common> postduihuan(
			@Field("price") String price,
			@Field("uid") int uid){
		return api.postduihuan(price, uid);
	}

	/**
	 * Three-argument overload of postgadd; Java picks it by arity, and it forwards to the matching
	 * raw overload.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=postgadd")
	public ApiResponse<Common> postgadd(
			@Field("title") String title,
			@Field("content") String content,
			@Field("uid") int uid){
		return api.postgadd(title, content, uid);
	}

	/**
	 * Fourteen-argument overload sharing the endpoint of the three-argument postgadd; values are
	 * forwarded in declared order.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=postgadd")
	public ApiResponse<Common> postgadd(
			@Field("adarea") String adarea, @Field("adarea2") String adarea2,
			@Field("admi") String admi, @Field("adtime") String adtime, @Field("adtype") String adtype,
			@Field("content") String content, @Field("adprice") String adprice, @Field("pic") String pic,
			@Field("hbprice") String hbprice, @Field("hbtype") String hbtype, @Field("adggfl") String adggfl,
			@Field("adtitle") String adtitle, @Field("adtel") String adtel, @Field("uid") int uid){
		return api.postgadd(adarea, adarea2, admi, adtime, adtype, content, adprice, pic, hbprice, hbtype, adggfl, adtitle, adtel, uid);
	}

	/**
	 * Eighteen values are forwarded in declared order; yunfei sits just before atype here, while
	 * postordersp places it after lockCode, so callers must follow each method's own order.
	 */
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
		return api.postorder( inginfo,uid,zids,mendianid,znums,zprice,zprice2,stype,zscore,rid,couponid,psid,fptype,beizhu,type,
				yunfei,atype,time);
	}

	/**
	 * Twenty-two values are forwarded in declared order, adding tihuo, lockCode, sprice and sscore
	 * compared with postorder.
	 */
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
		return api.postordersp( inginfo,uid,zids,mendianid,znums,zprice,zprice2,stype,zscore,rid,couponid,psid,fptype,beizhu,type,
				tihuo,
				atype,time,lockCode,yunfei,sprice,sscore);
	}




	/**
	 * Pass-through; unlike postorder, znums is an int and pprice a double here.
	 */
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
		return api.postrushorder(uid, qid, mendianid, znums, zprice,rid,couponid,pname,pprice);
	}



	/**
	 * Page-1 pattern keyed only on offset, so page 1 gives "get_news_1__id" for every uid, and a
	 * fallback may return the first page saved for another user.
	 */
	@GET("/api/guandong.php?act=newslist")
	@Override
	public ApiResponse<Xiaoxi> getXiaoxi(@Query("p") int offset, @Query("PageSize") int limit, @Query("uid") int uid) {
		String url="get_news_"+offset+"__id";
		ApiResponse<Xiaoxi> v = null;
		try {
			v=api.getXiaoxi(offset, limit,uid);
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



	/**
	 * Same shape as getXiaoxi with key "get_huodong_" plus offset plus "__id"; uid does not split
	 * the entry.
	 */
	@GET("/api/guandong.php?act=huodonglist")
	@Override
	public ApiResponse<Xiaoxi> getHuodonglist(@Query("p") int offset, @Query("PageSize") int limit, @Query("uid") int uid) {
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

	/**
	 * Same shape with key "get_shipin_" plus offset plus "__id"; limit and uid are not keyed.
	 */
	@GET("/api/guandong.php?act=getshipin")
	@Override
	public ApiResponse<Xiaoxi> getshipin(@Query("p") int offset, @Query("PageSize") int limit, @Query("uid") int uid) {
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

	/**
	 * Page-1 pattern keyed on offset and cid, so offset 1 with cid 2 gives "get_yaoqing_1_id2";
	 * flag and uid are not keyed.
	 */
	@GET("/api/guandong.php?act=yaoqinglist")
	@Override
	public ApiResponse<Yaoqing> getYaoqing(@Query("p") int offset, @Query("PageSize") int limit, @Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid) {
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

	/**
	 * Same as getYaoqing but with the "get_yaoqing2_" prefix, so its entries never overwrite
	 * getYaoqing's.
	 */
	@GET("/api/guandong.php?act=yaoqinglist2")
	@Override
	public ApiResponse<Yaoqing> getYaoqing2(@Query("p") int offset, @Query("PageSize") int limit, @Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid) {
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

	/**
	 * Page-1 pattern keyed "get_cundai_" plus offset and cid.
	 */
	@GET("/api/guandong.php?act=cundailist")
	@Override
	public ApiResponse<Yaoqing> getCundai(@Query("p") int offset, @Query("PageSize") int limit, @Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid) {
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

	/**
	 * Page-1 pattern keyed "get_putong_" plus offset and cid.
	 */
	@GET("/api/guandong.php?act=putonglist")
	@Override
	public ApiResponse<Yaoqing> getPutong(@Query("p") int offset, @Query("PageSize") int limit, @Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid) {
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

	/**
	 * Pass-through of twelve form fields, returning ApiResponse<Orders2>.
	 */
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


	/**
	 * Pass-through of id and flag.
	 */
	@FormUrlEncoded
	@POST("/api/address2.php?act=order2do")
	@Override
	public ApiResponse<Orders2> order2do(@Field("id") int id, @Field("flag") int flag) {
		return api.order2do(id, flag);
	}

	/**
	 * Pass-through; cid and fukid carry the id and uid fields.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=youhuimod")
	public ApiResponse<Youhui> youhuimod(@Field("id") int cid, @Field("uid") int fukid, @Field("pwd") String pwd){
		return api.youhuimod(cid,fukid,pwd);
	}


	/**
	 * Pass-through returning ApiResponse<ShouCang>.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=shoucangdel")
	@Override
	public ApiResponse<ShouCang> delshoucang(@Field("id") int id, @Field("uid") int uid) {
		return api.delshoucang(id, uid);
	}

	/**
	 * Pass-through; cid carries the id field.
	 */
	@Override
	@retrofit.http.POST("/api/guandong.php?act=jishou")
	@FormUrlEncoded
	public ApiResponse<Common> postjishou(@Field("id") int cid, @Field("uid") int uid) {
		return api.postjishou(cid, uid);
	}

	/**
	 * Pass-through of three int fields.
	 */
	@retrofit.http.POST("/api/guandong.php?act=tihuo")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> posttihuo(@Field("id") int cid, @Field("aid") int aid, @Field("uid") int uid) {
		return api.posttihuo(cid, aid, uid);
	}

	/**
	 * Pass-through; the token is forwarded as given.
	 */
	@retrofit.http.POST("/api/guandong.php?act=yuer")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> postyuer(@Field("id") int cid, @Field("uid") int uid, @Field("token") String token) {
		return api.postyuer(cid, uid, token);
	}

	/**
	 * Pass-through of id and uid.
	 */
	@retrofit.http.POST("/api/guandong.php?act=ztihuo")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> postztihuo(@Field("id") int cid, @Field("uid") int uid) {
		return api.postztihuo(cid, uid);
	}

	/**
	 * Pass-through returning ApiResponse<ShouCang>.
	 */
	@retrofit.http.POST("/api/guandong.php?act=zujidel")
	@FormUrlEncoded
	@Override
	public ApiResponse<ShouCang> delzuji(@Field("id") int cid, @Field("uid") int uid) {
		return api.delzuji(cid, uid);
	}

    /**
     * Pass-through of three int fields.
     */
    @retrofit.http.POST("/api/guandong.php?act=posthdlog")
    @FormUrlEncoded
    @Override
    public ApiResponse<ShouCang> posthdlog(@Field("id") int cid, @Field("uid") int uid, @Field("hid") int hid) {
        return api.posthdlog(cid, uid, hid);
    }

	@GET("/api/guandong.php?act=getphone")
	@Override
	public ApiResponse<Common> getphone(@Query("id") int id, @Query("token") String token) {
		// Only id 1 is ever saved or read, so the only key in use is "get_phone_id1".
		// The token is not part of the key, so a fallback returns the entry saved under whichever
		// token loaded last.
		String url="get_phone_id"+ id;
		ApiResponse<Common> v = null;
		try {
			v=api.getphone(id,token);
			if(id==1){// 只有 id 为 1 的数据缓存到本地
				ApiCacheTool.saveResultToCache(url, v);
			}
		} catch (RetrofitError error) {
			// Any id other than 1 rethrows at once without touching the cache.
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

	/**
	 * Pass-through with id alone.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=pinglundel")
	public ApiResponse<Common> delpinglun(@Field("id") int id) {
		return api.delpinglun(id);
	}

	/**
	 * Pass-through with id alone.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=modyouhui")
	public ApiResponse<Common> modyouhui(@Field("id") int id) {
		return api.modyouhui(id);
	}

	/**
	 * Pass-through of id and tel.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=zhuanyouhui")
	public ApiResponse<Common> zhuanyouhui(@Field("id") int id,@Field("tel") String tel) {
		return api.zhuanyouhui(id, tel);
	}

	/**
	 * Pass-through of price, tel and uid.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/tuan2.php?act=zhuanqianbao")
	public ApiResponse<Common> zhuanqianbao(@Field("price") String price,@Field("tel") String tel,@Field("uid") int uid) {
		return api.zhuanqianbao(price, tel, uid);
	}

	/**
	 * Pass-through of id and flag.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=delorder")
	@Override
	public ApiResponse<Common> delorder(@Field("id") int id, @Field("flag") int flag) {
		return api.delorder(id, flag);
	}

	/**
	 * Pass-through; uid and proid carry the id and flag fields.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=jinbiduihuan")
	public ApiResponse<Common> jinbiduihuan(@Field("id") int uid,@Field("flag") int proid,@Field("ordernum") String ordernum) {
		return api.jinbiduihuan(uid, proid, ordernum);
	}

	/**
	 * Pass-through; pid and id carry the uid and cid fields.
	 */
	@retrofit.http.POST("/api/guandong.php?act=setyouhui")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> setyouhui(@Field("uid") int pid, @Field("cid") int id) {
		return api.setyouhui(pid, id);
	}

	/**
	 * Pass-through of id and flag.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=jieorder")
	public ApiResponse<Common> jieorder(@Field("id") int id,@Field("flag") int flag) {
		return api.jieorder(id, flag);
	}

	/**
	 * Pass-through of id and flag.
	 */
	@Override
	@FormUrlEncoded
	@retrofit.http.POST("/api/guandong.php?act=wjmdorder")
	public ApiResponse<Common> wjmdorder(@Field("id") int id,@Field("flag") int flag) {
		return api.wjmdorder(id, flag);
	}


	/**
	 * Pass-through; the parameter named flag carries the id field.
	 */
	@retrofit.http.POST("/api/tuan2.php?act=delxiangmu")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> delxiangmu(@Field("id") int flag) {
		return api.delxiangmu(flag);
	}

	/**
	 * Pass-through of id and flag.
	 */
	@retrofit.http.POST("/api/tuan2.php?act=sjxiangmu")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> sjxiangmu(@Field("id") int id, @Field("flag") int flag) {
		return api.sjxiangmu(id, flag);
	}

	/**
	 * Pass-through; the parameter named flag carries the id field.
	 */
	@retrofit.http.POST("/api/tuan2.php?act=setyouhuiquan")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> setyouhuiquan(@Field("id") int flag) {
		return api.setyouhuiquan(flag);
	}

	/**
	 * Pass-through of three int fields.
	 */
	@retrofit.http.POST("/api/guandong.php?act=setcang")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> setcang(@Field("id") int pid, @Field("uid") int fukid,@Field("type") int type) {
		return api.setcang(pid, fukid, type);
	}

	/**
	 * Pass-through; title is forwarded as given.
	 */
	@retrofit.http.POST("/api/guandong.php?act=setlishi")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> setlishi(@Field("id") int pid, @Field("uid") int fukid, @Field("title") String title) {
		return api.setlishi(pid, fukid, title);
	}

	/**
	 * Pass-through of id and type.
	 */
	@retrofit.http.POST("/api/guandong.php?act=choujiang")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> choujiang(@Field("id") int pid,@Field("type") int type) {
		return api.choujiang(pid,type);
	}

	/**
	 * Pass-through with id alone.
	 */
	@retrofit.http.POST("/api/tuan2.php?act=tuiorder")
	@FormUrlEncoded
	@Override
	public ApiResponse<Common> tuiorder(@Field("id") int id) {
		return api.tuiorder(id);
	}


	/**
	 * Pass-through returning ApiResponse<Fenxiang>.
	 */
	@retrofit.http.POST("/api/guandong.php?act=fenxiang")
	@FormUrlEncoded
	@Override
	public ApiResponse<Fenxiang> fenxiang(@Field("id") int id) {
		return api.fenxiang(id);
	}

	/**
	 * Asynchronous pass-through: results and errors arrive only through cb, and nothing is cached.
	 */
	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=qq_a_l")
	public void qqLogin(@Field("uid") String openid, @Field("name") String name, @Field("imgurl") String imgurl,
			Callback<ApiResponse<User>> cb) {
		api.qqLogin(openid,name,imgurl,cb);
	}

	/**
	 * Pass-through of five form fields.
	 */
	@Override
	@FormUrlEncoded
	@POST("/api/address2.php?act=change")
	public ApiResponse<User> updateProfile(@Field("uid") int id, @Field("bank") String bank, @Field("banknum") String banknum,
			@Field("idnumber") String idnumber, @Field("cardname") String cardname) {
		return api.updateProfile(id,bank,banknum,idnumber,cardname);
	}

	/**
	 * Pass-through; the response body type is Void, so callers use only the envelope.
	 */
	@Override
	@FormUrlEncoded
	@POST("/api/guandong.php?act=change-pw")
	public ApiResponse<Void> changePwd(@Field("pid") String uid, @Field("opw") String opassword,
			@Field("npw") String npassword, @Field("token") String visitcode) {
		return api.changePwd(uid,opassword,npassword,visitcode);
	}

	/**
	 * Pass-through of three fields returning ApiResponse<Void>.
	 */
	@Override
	@FormUrlEncoded
	@POST("/api/guandong.php?act=change-paypw")
	public ApiResponse<Void> changePayPwd(@Field("pid") String uid,
			@Field("username") String username,@Field("npw") String newPassword) {
	  return api.changePayPwd(uid,username,newPassword);
	}

	/**
	 * Pass-through of three fields returning ApiResponse<Void>.
	 */
	@Override
	@FormUrlEncoded
	@POST("/api/guandong.php?act=find-pw")
	public ApiResponse<Void> findPwd(@Field("uid") String uid, @Field("username") String username,
			@Field("npw") String newPassword) {
		return api.findPwd(uid,username,newPassword);
	}

	/**
	 * Page-1 pattern keyed on page and id, so page 1 with id 9 gives "get_expand_course_1_id9";
	 * pageSize is not keyed.
	 */
	@Override
	@GET("/android_service.ashx?action=search2")
	public ApiResponse<ExpandCourse> getExpandCourse(@Query("p") int page,
			@Query("PageSize") int pageSize, @Query("id") int id) {
		final String key = "get_expand_course_" + page+"_id"+id;
		ApiResponse<ExpandCourse> expandCourse = null;
		try {
			expandCourse = api.getExpandCourse(page, pageSize,id);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,expandCourse);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				// The lookup is held as Object and cast only after the null check, so a missing
				// entry rethrows rather than returning null.
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					expandCourse = (ApiResponse<ExpandCourse>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return expandCourse;
	}

	/**
	 * Saves every success keyed by uid, e.g. uid 3 gives "get_address_id3". With no page involved,
	 * the fallback always applies and rethrows only when the lookup yields null.
	 */
	@Override
	@GET("/api/guandong.php?act=addresslist")
	public ApiResponse<Address> getAddress(@Query("uid") int uid) {
		
		final String key = "get_address_id" + uid;
		ApiResponse<Address> address = null;
		try {
			address= api.getAddress(uid);
				ApiCacheTool.saveResultToCache(key, address);
			
		} catch (RetrofitError e) {
			
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					address= (ApiResponse<Address>)cacheResult;
				} else {
					throw e;
				}
			}
		return address;
		}

	/**
	 * Same shape as getAddress, keyed "get_card_id" plus uid.
	 */
	@Override
	@GET("/api/guandong.php?act=cardlist")
	public ApiResponse<Address> getCard(@Query("uid") int uid) {
		final String key = "get_card_id" + uid;
		ApiResponse<Address> address = null;
		try {
			address= api.getCard(uid);
				ApiCacheTool.saveResultToCache(key, address);
			
		} catch (RetrofitError e) {
			
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					address= (ApiResponse<Address>)cacheResult;
				} else {
					throw e;
				}
			}
		return address;
		}

	/**
	 * Keyed "get_psz_id" plus uid only; the coordinates, keyword, change01 and flag are not keyed,
	 * so a fallback returns the last successful query of any kind for that uid.
	 */
	@Override
	@GET("/api/guandong.php?act=pszlist")
	public ApiResponse<Address> getPsz(@Query("uid") int uid,
			@Query("latitude") String latitude,@Query("lontitude") String lontitude,@Query("keyword") String keyword,
			@Query("change01") String change01,@Query("flag") int flag) {
		final String key = "get_psz_id" + uid;
		ApiResponse<Address> address = null;
		try {
			address= api.getPsz(uid,latitude,lontitude,keyword,change01,flag);
				ApiCacheTool.saveResultToCache(key, address);
			
		} catch (RetrofitError e) {
			
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					address= (ApiResponse<Address>)cacheResult;
				} else {
					throw e;
				}
			}
		return address;
		}

	/**
	 * Same shape as getAddress, keyed "get_city_id" plus uid.
	 */
	@Override
	@GET("/api/guandong.php?act=citylist")
	public ApiResponse<City> getCity(@Query("uid") int uid) {
		
		final String key = "get_city_id" + uid;
		ApiResponse<City> city = null;
		try {
			city= api.getCity(uid);
				ApiCacheTool.saveResultToCache(key, city);
			
		} catch (RetrofitError e) {
			
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					city= (ApiResponse<City>)cacheResult;
				} else {
					throw e;
				}
			}
		return city;
		}

	/**
	 * Pass-through of seven fields; isOpenQuestion carries the isopen field.
	 */
	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=notes_post")
	public ApiResponse<Think> publishThinking(@Field("id") int cid, @Field("uid") int uid, @Field("sid") int sid,
			@Field("times") int times, @Field("intro") String intro, @Field("isopen") int isOpenQuestion,
			@Field("t") int type) {
		return api.publishThinking(cid,uid,sid,times,intro,isOpenQuestion,type);
	}

	/**
	 * Pass-through to the same endpoint as publishThinking, with thinkId carried as parentid.
	 */
	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=notes_post")
	public ApiResponse<Void> publishThinkComment(@Field("id") int cid, @Field("sid") String sid,
			@Field("parentid") String thinkId, @Field("intro") String intro, @Field("uid") int uid,
			@Field("t") int type) {
		return api.publishThinkComment(cid,sid,thinkId,intro,uid,type);
	}

	/**
	 * Pass-through of uid and id.
	 */
	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=user_fav_kb")
	public ApiResponse<Void> likeBasicKnowledge(@Field("uid") int uid, @Field("id") int id) {
		return api.likeBasicKnowledge(uid,id);
	}

	/**
	 * Pass-through of uid, id and sid.
	 */
	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=fav_sec")
	public ApiResponse<Void> likeSection(@Field("uid") int uid, @Field("id") int id, @Field("sid") int sid) {
		return api.likeSection(uid,id,sid);
	}

	/**
	 * Saves every success keyed on uid and course id, so uid 3 with id 8 gives
	 * "fav_read_uid_3_course_8"; on failure the copy is returned or the error rethrown.
	 */
	@Override
	@GET("/android_service_ex.ashx?action=fav_read")
	public ApiResponse<SectionLike> getLikeSections(@Query("uid") int uid, @Query("id") int id) {
		final String key = "fav_read_uid_" + uid +"_course_"+id;
		ApiResponse<SectionLike> sectionLike = null;
		try {
			sectionLike = api.getLikeSections(uid, id);
			ApiCacheTool.saveResultToCache(key, sectionLike);
		} catch (RetrofitError e) {
			Object cacheResult = ApiCacheTool.getResultFromCache1(key);
			if (cacheResult != null) {
				sectionLike = (ApiResponse<SectionLike>) cacheResult;
			} else {
				throw e;
			}
		}

		return sectionLike;
	}

	/**
	 * The key is built with String.format from uid and page, so uid 3 on page 1 gives
	 * "read_knowledge_user_uid_3_page_1"; only page 1 is saved or read back.
	 */
	@Override
	@GET("/android_service.ashx?action=read_knowledge_user")
	public ApiResponse<Knowledge> getLikeKnowledge(@Query("uid") int uid, @Query("p") int page,
			@Query("pagesize") int pagesize) {
		final String key = String.format("read_knowledge_user_uid_%d_page_%d", uid, page);
		ApiResponse<Knowledge> likeKnowledge = null;
		try {
			likeKnowledge = api.getLikeKnowledge(uid, page, pagesize);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, likeKnowledge);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					likeKnowledge = (ApiResponse<Knowledge>) cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}

		}

		return likeKnowledge;
	}

	/**
	 * Pass-through; configuration is never cached here.
	 */
	@Override
	@GET("/api/index2.php?act=config")
	public ApiResponse<Config> getConfig() {
		return api.getConfig();
	}

	/**
	 * Pass-through; the paged getYongjin overload, by contrast, caches page 1.
	 */
	@Override
	@GET("/api/index2.php?act=yongjin")
	public ApiResponse<Yongjin> getYongjin(@Query("uid") int uid) {
		return api.getYongjin(uid);
	}

	/**
	 * Fixed key "rec_catalogs", so every call shares one entry; each success replaces it and a
	 * failure returns it or rethrows when none exists.
	 */
	@Override
	@GET("/android_service.ashx?action=rec_catalogs")
	public ApiResponse<App> getApps() {
		final String key = "rec_catalogs";
		ApiResponse<App> apps = null;
		try {
			apps = api.getApps();
			ApiCacheTool.saveResultToCache(key, apps);
		} catch (RetrofitError e) {
			Object cacheResult = ApiCacheTool.getResultFromCache1(key);
			if (cacheResult != null) {
				apps = (ApiResponse<App>) cacheResult;
			} else {
				throw e;
			}
		}
		return apps;
	}

	/**
	 * Pass-through returning ApiResponse<Void>.
	 */
	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=user_is_buy")
	public ApiResponse<Void> checkUserIsBuyCourse(@Field("uid") int uid, @Field("id") int id) {
		return api.checkUserIsBuyCourse(uid,id);
	}

	/**
	 * Asynchronous pass-through: results and errors arrive only through cb.
	 */
	@Override
	@GET("/android_service.ashx?action=user_is_buy")
	public void checkUserIsBuyCourseAsync(@Query("uid") int uid, @Query("id") int id,Callback<ApiResponse<Void>> cb) {
		api.checkUserIsBuyCourseAsync(uid,id,cb);
	}

	/**
	 * Asynchronous pass-through with no caching.
	 */
	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=buy_courses")
	public void buyCourseAsync(@Field("uid") int uid, @Field("id") int id,Callback<ApiResponse<Void>> cb) {
		api.buyCourseAsync(uid,id,cb);
	}

	/**
	 * Fixed key "get_basic_catalogs_". On failure the cached copy is returned if present, and
	 * otherwise catalogs stays null and null is returned; no RetrofitError leaves this method.
	 */
	@Override
	@GET("/android_service.ashx?action=read_knowledge")
	public ApiResponse<Catalog> getCatalogs() {
		final String key = "get_basic_catalogs_";
		ApiResponse<Catalog> catalogs = null;
		try {
			catalogs = api.getCatalogs();
			ApiCacheTool.saveResultToCache(key, catalogs);
		} catch (RetrofitError e) {
			Object cacheResult = ApiCacheTool.getResultFromCache1(key);
			if (cacheResult != null) {
				catalogs = (ApiResponse<Catalog>) cacheResult;
			}
		}
		return catalogs;
	}

	/**
	 * Page-1 pattern keyed on page and uid, so page 1 for uid 5 gives "get_orderspinglun_1_id5".
	 * flag and ztype are not keyed, so different filters share that entry.
	 */
	@Override
	@GET("/api/guandong.php?act=orderspinglunlist")
	public ApiResponse<OrdersPinglun> getOrdersPinglun(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype) {
		final String key = "get_orderspinglun_" + page+"_id"+uid;
		ApiResponse<OrdersPinglun> ordersPinglun = null;
		try {
			ordersPinglun = api.getOrdersPinglun(page, pageSize, flag,uid,ztype);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,ordersPinglun);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					ordersPinglun = (ApiResponse<OrdersPinglun>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return ordersPinglun;
	}

	/**
	 * Same as getOrdersPinglun with prefix "get_orderspinglun2_".
	 */
	@Override
	@GET("/api/guandong.php?act=orderspinglunlist2")
	public ApiResponse<OrdersPinglun> getOrdersPinglun2(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype) {
		final String key = "get_orderspinglun2_" + page+"_id"+uid;
		ApiResponse<OrdersPinglun> ordersPinglun2 = null;
		try {
			ordersPinglun2 = api.getOrdersPinglun2(page, pageSize, flag,uid,ztype);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,ordersPinglun2);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					ordersPinglun2 = (ApiResponse<OrdersPinglun>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return ordersPinglun2;
	}

	/**
	 * Page-1 pattern keyed "get_orderskefulun2_" plus page and uid; pid and flag are not keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=orderskefulist2")
	public ApiResponse<OrdersPinglun> getOrdersKefulun2(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("pid") int pid) {
		final String key = "get_orderskefulun2_" + page+"_id"+uid;
		ApiResponse<OrdersPinglun> ordersKefulun2 = null;
		try {
			ordersKefulun2 = api.getOrdersKefulun2(page, pageSize, flag,uid,pid);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,ordersKefulun2);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					ordersKefulun2 = (ApiResponse<OrdersPinglun>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return ordersKefulun2;
	}

	/**
	 * Page-1 pattern keyed "get_ordersxm_" plus page and uid, distinct from the detail key
	 * "get_ordersxm_detail_".
	 */
	@Override
	@GET("/api/tuan2.php?act=ordersxmlist")
	public ApiResponse<Ordersxm> getOrdersxm(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype) {
		final String key = "get_ordersxm_" + page+"_id"+uid;
		ApiResponse<Ordersxm> ordersxm = null;
		try {
			ordersxm = api.getOrdersxm(page, pageSize, flag,uid,ztype);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,ordersxm);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					ordersxm = (ApiResponse<Ordersxm>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return ordersxm;
	}

	@Override
	@GET("/api/guandong.php?act=addorder_jiayou")
	public ApiResponse<Orders> addorder_jiayou(@Query("flag") int flag, @Query("uid") int uid,
			@Query("ordernum") String ordernum, @Query("zzprice") String zzprice, @Query("num") int num,
			@Query("mid") int mid, @Query("st") String st) {
		// An order is never answered from the cache; a failed request always reaches the caller.
		return api.addorder_jiayou(flag, uid, ordernum,zzprice,num,mid,st);
	}

	/**
	 * Page-1 pattern whose key includes gid, so page 1, uid 3 and gid 7 give
	 * "get_shangkan_1_id3_gid7"; flag is not keyed.
	 */
	@Override
	@GET("/api/tuan2.php?act=listshangkan")
	public ApiResponse<Shangkan> getShangkan(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("gid") int gid) {
		final String key = "get_shangkan_" + page+"_id"+uid+"_gid"+gid;
		ApiResponse<Shangkan> shangkan = null;
		try {
			shangkan = api.getShangkan(page, pageSize, flag,uid,gid);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,shangkan);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					shangkan = (ApiResponse<Shangkan>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return shangkan;
	}

	/**
	 * Page-1 pattern keyed "get_sorders_" plus page and uid; flag is not keyed.
	 */
	@Override
	@GET("/api/tuan2.php?act=yuyueslist2")
	public ApiResponse<Orders> getSOrders(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid) {
		final String key = "get_sorders_" + page+"_id"+uid;
		ApiResponse<Orders> s_orders = null;
		try {
			s_orders = api.getSOrders(page, pageSize, flag, uid);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,s_orders);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					s_orders = (ApiResponse<Orders>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return s_orders;
	}

	/**
	 * Page-1 pattern keyed "get_orders_" plus page and uid; flag and type are not keyed, so each
	 * uid has one page-1 slot across all filters.
	 */
	@Override
	@GET("/api/guandong.php?act=orderslist")
	public ApiResponse<Orders> getOrders(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("type") int type) {
		final String key = "get_orders_" + page+"_id"+uid;
		ApiResponse<Orders> orders = null;
		try {
			orders = api.getOrders(page, pageSize, flag,uid,type);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,orders);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					orders = (ApiResponse<Orders>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return orders;
	}

	/**
	 * Page-1 pattern keyed "get_ordersjf_" plus page and uid.
	 */
	@Override
	@GET("/api/guandong.php?act=ordersjflist")
	public ApiResponse<Orders> getOrdersJf(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("type") int type) {
		final String key = "get_ordersjf_" + page+"_id"+uid;
		ApiResponse<Orders> ordersJf = null;
		try {
			ordersJf = api.getOrdersJf(page, pageSize, flag,uid,type);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,ordersJf);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					ordersJf = (ApiResponse<Orders>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return ordersJf;
	}

	/**
	 * Page-1 pattern keyed "get_fenleilist_" plus page and uid; mid and flag are not keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=fenleilist")
	public ApiResponse<Leibie_i> getFenleilist(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("mid") int mid) {
		final String key = "get_fenleilist_" + page+"_id"+uid;
		ApiResponse<Leibie_i> fenleilist = null;
		try {
			fenleilist = api.getFenleilist(page, pageSize, flag,uid,mid);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,fenleilist);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					fenleilist = (ApiResponse<Leibie_i>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return fenleilist;
	}

	/**
	 * Page-1 pattern keyed "get_Mddanorders_" plus page and uid.
	 */
	@Override
	@GET("/api/guandong.php?act=Mddanorderslist")
	public ApiResponse<Orders> getMddanOrders(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype) {
		final String key = "get_Mddanorders_" + page+"_id"+uid;
		ApiResponse<Orders> Mddanorders = null;
		try {
			Mddanorders = api.getMddanOrders(page, pageSize, flag,uid,ztype);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,Mddanorders);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					Mddanorders = (ApiResponse<Orders>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return Mddanorders;
	}

	/**
	 * Page-1 pattern keyed "get_tcorders_" plus page and uid.
	 */
	@Override
	@GET("/api/guandong.php?act=tcorderslist")
	public ApiResponse<TcOrders> getTcOrders(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype) {
		final String key = "get_tcorders_" + page+"_id"+uid;
		ApiResponse<TcOrders> Tcorders = null;
		try {
			Tcorders = api.getTcOrders(page, pageSize,flag, uid,ztype);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,Tcorders);
			}
		} catch (RetrofitError e) {
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					Tcorders = (ApiResponse<TcOrders>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return Tcorders;
	}

	/**
	 * Page-1 pattern keyed "get_mdtcorders_" plus p and uid; on pages past 1 a failure rethrows
	 * before any lookup.
	 */
	@Override
	@GET("/api/guandong.php?act=mdtcorderslist")
	public ApiResponse<TcOrders> getMdTcOrders(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("flag") int flag,
			@Query("uid") int uid, @Query("ztype") int ztype) {
		ApiResponse<TcOrders> result = null;
		String key = "get_mdtcorders_" + p + "_id" + uid;
		try {
			result = api.getMdTcOrders(p, PageSize, flag, uid, ztype);
			if (p == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (p != 1)
				throw e;
			result = (ApiResponse<TcOrders>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed "get_rushorders_" plus p and uid, separate from the detail key
	 * "get_rushorders_detail_".
	 */
	@Override
	@GET("/api/guandong.php?act=rushorderslist")
	public ApiResponse<Orders> getRushOrders(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("flag") int flag,
			@Query("uid") int uid, @Query("ztype") int ztype) {
		ApiResponse<Orders> result = null;
		String key = "get_rushorders_" + p + "_id" + uid;
		try {
			result = api.getRushOrders(p, PageSize, flag, uid, ztype);
			if (p == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (p != 1)
				throw e;
			result = (ApiResponse<Orders>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed "get_mdrushorders_" plus p and uid.
	 */
	@Override
	@GET("/api/guandong.php?act=mdrushorderslist")
	public ApiResponse<Orders> getMdRushOrders(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("flag") int flag,
			@Query("uid") int uid, @Query("ztype") int ztype) {
		ApiResponse<Orders> result = null;
		String key = "get_mdrushorders_" + p + "_id" + uid;
		try {
			result = api.getMdRushOrders(p, PageSize, flag, uid, ztype);
			if (p == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (p != 1)
				throw e;
			result = (ApiResponse<Orders>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed "get_tixian_" plus p and uid; flag is not keyed.
	 */
	@Override
	@GET("/api/tuan2.php?act=tixianlist")
	public ApiResponse<Tixian> getTixian(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("flag") int flag,
			@Query("uid") int uid) {
		ApiResponse<Tixian> result = null;
		String key = "get_tixian_" + p + "_id" + uid;
		try {
			result = api.getTixian(p, PageSize, flag, uid);
			if (p == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (p != 1)
				throw e;
			result = (ApiResponse<Tixian>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * The key uses the leibie string f rather than uid, so p 1 with f "a" gives
	 * "get_youhuimy_1_ida", a null f gives "get_youhuimy_1_idnull", and all users share each
	 * entry.
	 */
	@Override
	@GET("/api/tuan2.php?act=myyouhui")
	public ApiResponse<Youhui> getYouhuiMy(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("uid") int uid,
			@Query("flag") int flag,
			@Query("leibie")  String  f) {
		ApiResponse<Youhui> result = null;
		String key = "get_youhuimy_" + p + "_id" + f;
		try {
			result = api.getYouhuiMy(p, PageSize, uid,flag,f);
			if (p == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (p != 1)
				throw e;
			result = (ApiResponse<Youhui>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Like getYouhuiMy, keyed on p and the leibie string f, not on uid.
	 */
	@Override
	@GET("/api/tuan2.php?act=myhongbao")
	public ApiResponse<Hongbao> getHongbaoMy(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("uid") int uid,
			@Query("flag") int flag,@Query("leibie")String f) {
		ApiResponse<Hongbao> result = null;
		String key = "get_hongbao_" + p + "_id" + f;
		try {
			result = api.getHongbaoMy(p, PageSize, uid, flag, f);
			if (p == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (p != 1)
				throw e;
			result = (ApiResponse<Hongbao>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed "get_qianbao_" plus p and uid; flag and f are not keyed.
	 */
	@Override
	@GET("/api/tuan2.php?act=myqianbao")
	public ApiResponse<Qianbao> getQianbaoMy(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("uid") int uid,
			@Query("flag") int flag,@Query("f")int f) {
		ApiResponse<Qianbao> result = null;
		String key = "get_qianbao_" + p + "_id" + uid;
		try {
			result = api.getQianbaoMy(p, PageSize, uid, flag, f);
			if (p == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (p != 1)
				throw e;
			result = (ApiResponse<Qianbao>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed "get_qianbaot_" plus p and uid; year is not keyed, so different years
	 * share the page-1 entry.
	 */
	@Override
	@GET("/api/tuan2.php?act=myqianbaot")
	public ApiResponse<Qianbao> getQianbaoT(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("uid") int uid,
			@Query("flag") int flag,@Query("f")int f,@Query("year") String year) {
		ApiResponse<Qianbao> result = null;
		String key = "get_qianbaot_" + p + "_id" + uid;
		try {
			result = api.getQianbaoT(p, PageSize, uid, flag, f,year);
			if (p == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (p != 1)
				throw e;
			result = (ApiResponse<Qianbao>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Pass-through; this list is never cached.
	 */
	@Override
	@GET("/api/tuan2.php?act=mypinglun")
	public ApiResponse<Pinglun> getPinglun(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("uid") int uid,
			@Query("sid") int flag,@Query("stype")int f) {
		return api.getPinglun(p, PageSize, uid, flag, f);
	}

	/**
	 * Page-1 pattern keyed "get_cang_" plus p and uid.
	 */
	@Override
	@GET("/api/tuan2.php?act=mycang")
	public ApiResponse<Cang> getCang(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("uid") int uid) {
		ApiResponse<Cang> result = null;
		String key = "get_cang_" + p + "_id" + uid;
		try {
			result = api.getCang(p, PageSize, uid);
			if (p == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (p != 1)
				throw e;
			result = (ApiResponse<Cang>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Here type, not a page number, decides caching: only type 1 is saved and read back, as
	 * "get_hotproduct_1__id", and any other type rethrows on failure. k and banben are not keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=listhot")
	public ApiResponse<Product> getHotProduct(@Query("type") int type,
			@Query("k") String k,@Query("banben")String banben) {
		ApiResponse<Product> result = null;
		String key = "get_hotproduct_" + type + "__id";
		try {
			result = api.getHotProduct(type, k,banben);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	
	/**
	 * Type-1 pattern keyed "get_hotlife_" plus type; other types never touch the cache.
	 */
	@Override
	@GET("/api/guandong.php?act=listhot_life")
	public ApiResponse<Product> getHotLife(@Query("type") int type,
			@Query("k") String k,@Query("banben")String banben) {
		ApiResponse<Product> result = null;
		String key = "get_hotlife_" + type + "__id";
		try {
			result = api.getHotLife(type, k,banben);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Type-1 pattern keyed "get_dasaiproduct_" plus type.
	 */
	@Override
	@GET("/api/guandong.php?act=listhot_dasai")
	public ApiResponse<Product> getHotDasai(@Query("type") int type,
			@Query("k") String k,@Query("banben")String banben) {
		ApiResponse<Product> result = null;
		String key = "get_dasaiproduct_" + type + "__id";
		try {
			result = api.getHotDasai(type, k,banben);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Type-1 pattern keyed "get_guanggao_" plus type plus "__id"; the double underscore keeps it
	 * apart from the paged "get_guanggao_" keys, which carry a cid between page and "_id".
	 */
	@Override
	@GET("/api/guandong.php?act=listhot_guanggao")
	public ApiResponse<Product> getHotGuanggao(@Query("type") int type,
			@Query("k") String k,@Query("banben")String banben) {
		ApiResponse<Product> result = null;
		String key = "get_guanggao_" + type + "__id";
		try {
			result = api.getHotGuanggao(type, k,banben);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Type-1 pattern keyed "get_hotproduct2_" plus type; tid is not keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=listhot2")
	public ApiResponse<Product> getHotProduct2(@Query("type") int type,
			@Query("k") String k,@Query("tid")int tid) {
		ApiResponse<Product> result = null;
		String key = "get_hotproduct2_" + type + "__id";
		try {
			result = api.getHotProduct2(type, k,tid);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Type-1 pattern keyed "get_listgift_" plus type.
	 */
	@Override
	@GET("/api/guandong.php?act=listgift")
	public ApiResponse<Product> getGift(@Query("type") int type,
			@Query("k") String k,@Query("banben")String banben) {
		ApiResponse<Product> result = null;
		String key = "get_listgift_" + type + "__id";
		try {
			result = api.getGift(type, k,banben);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * The parameter named type is sent as uid, so only uid 1 is saved and read back, as
	 * "getwebsite_1__id".
	 */
	@Override
	@GET("/api/guandong.php?act=getwebsite")
	public ApiResponse<Wenda> getwebsite(@Query("uid") int type) {
		ApiResponse<Wenda> result = null;
		String key = "getwebsite_" + type + "__id";
		try {
			result = api.getwebsite(type);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			result = (ApiResponse<Wenda>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Type-1 pattern keyed "get_hotteahcer_" plus type.
	 */
	@Override
	@GET("/api/guandong.php?act=listhotteahcer")
	public ApiResponse<Product> getHotTeacher(@Query("type") int type,
			@Query("k") String k,@Query("banben")String banben) {
		ApiResponse<Product> result = null;
		String key = "get_hotteahcer_" + type + "__id";
		try {
			result = api.getHotTeacher(type, k,banben);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Type-1 pattern keyed "get_hotnew_" plus type; city is not keyed, so type 1 for two cities
	 * shares one entry.
	 */
	@Override
	@GET("/api/guandong.php?act=listhotnew")
	public ApiResponse<News> getHotNew(@Query("type") int type,
			@Query("city") String city,@Query("banben")String banben) {
		ApiResponse<News> result = null;
		String key = "get_hotnew_" + type + "__id";
		try {
			result = api.getHotNew(type, city,banben);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			result = (ApiResponse<News>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Type-1 pattern keyed "get_hotpaihang_" plus type; city is not keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=listhotpaihang")
	public ApiResponse<Product> getHotPaihang(@Query("type") int type,
			@Query("city") String city,@Query("banben")String banben) {
		ApiResponse<Product> result = null;
		String key = "get_hotpaihang_" + type + "__id";
		try {
			result = api.getHotPaihang(type, city,banben);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Type-1 pattern keyed "get_cxlb_list_" plus type.
	 */
	@Override
	@GET("/api/guandong.php?act=cxlb_list")
	public ApiResponse<Product> getCxlb(@Query("type") int type) {
		ApiResponse<Product> result = null;
		String key = "get_cxlb_list_" + type + "__id";
		try {
			result = api.getCxlb(type);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Caching depends on uid, not the page: only uid 1 saves and falls back, as
	 * "get_NewProductlist_1__id". pageIndex and the filters are not keyed, so uid 1 gets back
	 * whichever page last succeeded.
	 */
	@Override
	@GET("/api/guandong.php?act=NewProductlist88")
	public ApiResponse<Product> getNewProduct(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int PageSize,
			@Query("uid") int uid,
			@Query("classid") int classid,
			@Query("classid2") int classid2,
			@Query("k") String k,
			@Query("type") int type,
			@Query("cid")int cid,
			@Query("city")String city) {
		ApiResponse<Product> result = null;
		String key = "get_NewProductlist_" + uid + "__id";
		try {
			result = api.getNewProduct(pageIndex, PageSize, uid, classid, classid2,k , type,cid,city);
			if (uid == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (uid != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Uid-1 pattern keyed "get_NewProductlistG_" plus uid; pageIndex, k, px and classname are not
	 * keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=NewProductlistG")
	public ApiResponse<Product> getNewProductG(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int PageSize,
			@Query("uid") int uid,
			@Query("k") String k,
			@Query("px") int px,
			@Query("classname") String classname) {
		ApiResponse<Product> result = null;
		String key = "get_NewProductlistG_" + uid + "__id";
		try {
			result = api.getNewProductG(pageIndex, PageSize, uid, k, px,classname);
			if (uid == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (uid != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Uid-1 pattern keyed "get_Lishilist_" plus uid.
	 */
	@Override
	@GET("/api/guandong.php?act=Lishilist")
	public ApiResponse<Product> getLishilist(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int PageSize,
			@Query("uid") int uid,
			@Query("k") String k,
			@Query("px") int px) {
		ApiResponse<Product> result = null;
		String key = "get_Lishilist_" + uid + "__id";
		try {
			result = api.getLishilist(pageIndex, PageSize, uid, k, px);
			if (uid == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (uid != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Page-1 pattern on pageIndex, keyed "get_ProductZhekoulist_" plus pageIndex; the filters are
	 * not keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=ProductZhekoulist")
	public ApiResponse<Product> getZhekouProduct(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int PageSize,
			@Query("k") String k,
			@Query("type") int type,
			@Query("shiid") int shiid,
			@Query("zh") String zh,
			@Query("jg") String jg,
			@Query("zk") String zk) {
		ApiResponse<Product> result = null;
		String key = "get_ProductZhekoulist_" + pageIndex + "__id";
		try {
			result = api.getZhekouProduct(pageIndex, PageSize, k, type, shiid, zh,jg, zk);
			if (pageIndex == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (pageIndex != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed on p and cid, so p 1 with cid 3 gives "get_product_1_3_id"; the String
	 * parameter p66 also carries a p query but does not affect the key.
	 */
	@Override
	@GET("/api/guandong.php?act=listproduct")
	public ApiResponse<Product> getProduct(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("sid") int sid,
			@Query("cid") int cid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid, @Query("k") String keyword,
			@Query("flag") int flag, @Query("s") String s,@Query("c") String c,
	         @Query("p") String p66,@Query("cn") String coun,@Query("shiid") int shiid) {
		ApiResponse<Product> result = null;
		String key = "get_product_" + p + "_" + cid + "_id";
		try {
			result = api.getProduct(p, PageSize, sid, cid, mendianid, pkid,
					keyword, flag, s, c,p66,coun,shiid);
			if (p == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (p != 1)
				throw e;
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}

	
	/**
	 * Page-1 pattern keyed on page and catid, e.g. "get_productlife_1_6_id"; provid, mendianid and
	 * the filter strings are not keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=listproductlife")
	public ApiResponse<Product> getProductLife(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("shiid") int shiid) {
		String key="get_productlife_" + page + "_"+catid+"_id";
		ApiResponse<Product> result = null;
		try {
			result = api.getProductLife(page, num, provid, catid, mendianid, pkid, k, flag, s, c, p, cn, shiid);
			if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed "get_productguanggao_" plus page and catid.
	 */
	@Override
	@GET("/api/guandong.php?act=listproductguanggao")
	public ApiResponse<Product> getProductGuanggao(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("shiid") int shiid) {
		String key="get_productguanggao_" + page + "_"+catid+"_id";
		ApiResponse<Product> result = null;
		try {
			result = api.getProductGuanggao(page, num, provid, catid, mendianid, pkid, k, flag, s, c, p, cn, shiid);
			if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}
		}
		return result;
	}

	
	/**
	 * Page-1 pattern keyed "get_productdasai_" plus page and catid.
	 */
	@Override
	@GET("/api/guandong.php?act=listproductdasai")
	public ApiResponse<Product> getProductDasai(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("shiid") int shiid) {
		String key="get_productdasai_" + page + "_"+catid+"_id";
		ApiResponse<Product> result = null;
		try {
			result = api.getProductDasai(page, num, provid, catid, mendianid, pkid, k, flag, s, c, p, cn, shiid);
			if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed "get_toupiao_" plus page and catid; the five-argument getToupiao uses
	 * "get_toupiao_" plus page and "_id" plus flag, so the key shapes differ.
	 */
	@Override
	@GET("/api/guandong.php?act=listtoupiao")
	public ApiResponse<Product> getToupiao(@Query("pageIndex") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("shiid") int shiid){		
		String key="get_toupiao_" + page + "_"+catid+"_id";
		ApiResponse<Product> result = null;
		try {
			result = api.getToupiao(page, num, provid, catid, mendianid, pkid, k, flag, s, c, p, cn, shiid);
			if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}
		}
		return result;
	}

	@Override
	@GET("/api/guandong.php?act=listtv")
	public ApiResponse<Product> getTvlist(@Query("pageIndex") int page,
			@Query("PageSize") int pagesize, @Query("uid") int uid,
			@Query("k") String k) {
		// The key is built from page and uid. Page 1 with uid 4 gives "get_tvlist_1_4_id".
		String key="get_tvlist_" + page + "_"+uid+"_id";
		ApiResponse<Product> result = null;
		try {
			result = api.getTvlist(page, pagesize, uid, k);
			if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed "get_zhibo_" plus page and catid.
	 */
	@Override
	@GET("/api/guandong.php?act=listzhibo")
	public ApiResponse<Product> getZhibo(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("shiid") int shiid) {
		String key="get_zhibo_" + page + "_"+catid+"_id";
		ApiResponse<Product> result = null;
		try {
			result = api.getZhibo(page, num, provid, catid, mendianid, pkid, k, flag, s, c, p, cn, shiid);
			if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}
		}
		return result;
	}

	
	@Override
	@GET("/api/guandong.php?act=listproductmainpage")
	public ApiResponse<Product> getProductmain(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("shiid") int shiid,
			@Query("lid") int lid){
		// Lid is not in the key. Page 1 with catid 6 gives "get_productmainpage_1_6_id".
		String key="get_productmainpage_" + page + "_"+catid+"_id";
		ApiResponse<Product> result = null;
		try {
		   result=api.getProductmain(page, num, provid, catid, mendianid, pkid, k, flag, s, c, p, cn, shiid, lid);
			if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}
		}
		return result;
	}

	@Override
	@GET("/api/guandong.php?act=newlistproductmain")
	public ApiResponse<Product> getNewProductmain(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("shiid") int shiid,
			@Query("lid") int lid,@Query("type") int type){
		// Lid and type are not in the key. Page 1 with catid 6 gives "get_newproductmain_1_6_id".
		String key="get_newproductmain_" + page + "_"+catid+"_id";
		ApiResponse<Product> result = null;
		try {
		   result=api.getNewProductmain(page, num, provid, catid, mendianid, pkid, k, flag, s, c, p, cn, shiid, lid,type);
			if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}
		}
		
		return result;
	}

	
	/**
	 * Fixed key "get_productmain", so catid and shiid never split the entry. A failure returns the
	 * cached lookup with no null check, so this method returns null rather than throwing when
	 * nothing was saved.
	 */
	@Override
	@GET("/api/guandong.php?act=listproductmain")
	public ApiResponse<Product> getProductmain(@Query("pid") int catid,@Query("shiid") int shiid ){
		String key="get_productmain";
		ApiResponse<Product> result = null;
		try {
		   result=api.getProductmain(catid,shiid);
		    ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);			
		}
		return result;
	}

	
	/**
	 * Fixed key "get_carfenlei" for every flag; a failure returns the cached copy or null, never a
	 * RetrofitError.
	 */
	@Override
	@GET("/api/guandong.php?act=listcarfenlei")
	public ApiResponse<Product> getCarfenlei(@Query("flag") int flag ){
		String key="get_carfenlei";
		ApiResponse<Product> result = null;
		try {
		   result=api.getCarfenlei(flag);
		    ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);			
		}
		return result;
	}

	
	/**
	 * Fixed key "get_carfenlei2"; same cached-or-null fallback as getCarfenlei.
	 */
	@Override
	@GET("/api/guandong.php?act=listcarfenlei2")
	public ApiResponse<Product> getCarfenlei2(@Query("flag") int flag ){
		String key="get_carfenlei2";
		ApiResponse<Product> result = null;
		try {
		   result=api.getCarfenlei2(flag);
		    ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);			
		}
		return result;
	}

	/**
	 * Fixed key "get_carfenlei3"; same cached-or-null fallback.
	 */
	@Override
	@GET("/api/guandong.php?act=listcarfenlei3")
	public ApiResponse<Product> getCarfenlei3(@Query("flag") int flag ){
		String key="get_carfenlei3";
		ApiResponse<Product> result = null;
		try {
		   result=api.getCarfenlei3(flag);
		    ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);			
		}
		return result;
	}

	
	/**
	 * Fixed key "get_productfenlei", shared by all catid and shiid values; failure yields the
	 * cached copy or null.
	 */
	@Override
	@GET("/api/guandong.php?act=listproductfenlei")
	public ApiResponse<Product> getProductfenlei(@Query("pid") int catid,@Query("shiid") int shiid ){
		String key="get_productfenlei";
		ApiResponse<Product> result = null;
		try {
		   result=api.getProductfenlei(catid, shiid);
			ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
		}
		return result;
	}

	
	/**
	 * Fixed key "get_mdfenlei"; failure yields the cached copy or null.
	 */
	@Override
	@GET("/api/guandong.php?act=listmdfenlei")
	public ApiResponse<Product> getMdfenlei(@Query("pid") int catid,@Query("shiid") int shiid ){
		String key="get_mdfenlei";
		ApiResponse<Product> result = null;
		try {
		   result=api.getMdfenlei(catid, shiid);
		   ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
		}
		return result;
	}

	
	/**
	 * Fixed key "get_shenghuofenlei"; failure yields the cached copy or null.
	 */
	@Override
	@GET("/api/guandong.php?act=listshenghuofenlei")
	public ApiResponse<Product> getShenghuofenlei(@Query("pid") int catid,@Query("shiid") int shiid ){
		String key="get_shenghuofenlei";
		ApiResponse<Product> result = null;
		try {
		   result=api.getShenghuofenlei(catid, shiid);
		   ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
		}
		return result;
	}

	/**
	 * Fixed key "get_fangchanlist" for every type and cid; failure yields the cached copy or null.
	 */
	@Override
	@GET("/api/guandong.php?act=fangchanlist")
	public ApiResponse<Product> fangchanlist(@Query("type") int type,@Query("cid") int cid ){
		String key="get_fangchanlist";
		ApiResponse<Product> result = null;
		try {
		   result=api.fangchanlist(type, cid);
		   ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
		}
		return result;
	}

	
	/**
	 * The cid argument, named page, gates caching: only cid 1 is saved and read back, as
	 * "get_shenghuoad_1"; lid is not keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=listshenghuoad")
	public ApiResponse<Product> getShenghuoad(@Query("cid") int page,@Query("lid") int lunbo ){
		String key="get_shenghuoad_"+page;
		ApiResponse<Product> result = null;
		try {
		   result=api.getShenghuoad(page, lunbo);
		   if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {	
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}							
		}
		return result;
	}

	
	/**
	 * Cid-1 pattern keyed "get_shenghuopic_" plus cid; other values rethrow on failure.
	 */
	@Override
	@GET("/api/guandong.php?act=shenghuopic")
	public ApiResponse<Product> shenghuopic(@Query("cid") int page){
			String key="get_shenghuopic_"+page;
			ApiResponse<Product> result = null;
			try {
			   result=api.shenghuopic(page);
			   if(page==1){
					ApiCacheTool.saveResultToCache(key, result);
				}
			} catch (RetrofitError error) {	
				if (page != 1) {
					throw error;
				}
				//获取上次缓存数据
				result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
				//没有缓存数据时抛出原错误
				if (result == null) {
					throw error;
				}							
			}
			return result;
	}

	
	/**
	 * Mid-1 pattern; mid 1 gives "get_time__1_id" with a double underscore after time.
	 */
	@Override
	@GET("/api/guandong.php?act=listtime")
	public ApiResponse<Product> getTime(@Query("mid") int page ){
		String key="get_time__"+page+"_id";
		ApiResponse<Product> result = null;
		try {
		   result=api.getTime(page);
		   if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {	
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}										
		}

		return result;
	}

	/**
	 * Page-1 pattern keyed "get_shenghuo_" plus page and catid; cid2, lid and city are not keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=listshenghuo")
	public ApiResponse<Product> getShenghuo(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,@Query("cid2") int cid2,
			@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("lid") int lid,@Query("city") String city) {
		String key="get_shenghuo_" + page + "_"+catid+"_id";
		ApiResponse<Product> result = null;
		try {
		   result=api.getShenghuo(page, num, provid, catid, mendianid, cid2, k, flag, s, c, p, cn, lid,city);
		   if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}						
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed "get_carlist_" plus page and catid; teshu is not keyed.
	 */
	@Override
	@GET("/api/guandong.php?act=listcar")
	public ApiResponse<Car> getCarList(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("teshu") int teshu) {
		String key="get_carlist_" + page + "_"+catid+"_id";
		ApiResponse<Car> result = null;
		try {
		   result=api.getCarList(page, num, provid, catid, mendianid, pkid, k, flag, s, c, p, cn, teshu);
		   if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Car>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}						
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed "get_car2list_" plus page and catid.
	 */
	@Override
	@GET("/api/guandong.php?act=listcar2")
	public ApiResponse<Car> getCar2List(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn) {
		String key="get_car2list_" + page + "_"+catid+"_id";
		ApiResponse<Car> result = null;
		try {
		   result=api.getCar2List(page, num, provid, catid, mendianid, pkid, k, flag, s, c, p, cn);
		   if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Car>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}						
		}
		return result;
	}

	/**
	 * Page-1 pattern; catid is sent as xqid and used in the key, so page 1 with xqid 5 gives
	 * "get_houselist_1_5_id".
	 */
	@Override
	@GET("/api/guandong.php?act=listhouse")
	public ApiResponse<House> getHouseList(@Query("p") int page,
			@Query("PageSize") int num, @Query("tid") int provid,
			@Query("xqid") int catid, @Query("mendianid") int mendianid, @Query("pkid")int pkid,
			@Query("keyword") String k, @Query("flag") int flag,
			@Query("qy") String qy, @Query("jg") String jg, @Query("hx") String hx, @Query("gd") String gd, @Query("px") String px) {
		String key="get_houselist_" + page + "_"+catid+"_id";
		ApiResponse<House> result = null;
		try {
		   result=api.getHouseList(page, num, provid, catid, mendianid, pkid, k, flag, qy, jg, hx, gd, px);
		   if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<House>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}						
		}
		return result;
	}

	/**
	 * Page-1 pattern keyed "get_xiaoqulist_" plus page and catid; here catid is sent as cid and
	 * provid as xqid.
	 */
	@Override
	@GET("/api/guandong.php?act=listxiaoqu")
	public ApiResponse<House> getXiaoquList(@Query("p") int page,
			@Query("PageSize") int num, @Query("xqid") int provid,
			@Query("cid") int catid, @Query("mendianid") int mendianid,@Query("pkid")int pkid,
			@Query("keyword") String k, @Query("flag") int flag,
			@Query("qy") String qy, @Query("jg") String jg, @Query("hx")String hx, @Query("gd") String gd,@Query("px") String px) {
		String key="get_xiaoqulist_" + page + "_"+catid+"_id";
		ApiResponse<House> result = null;
		try {
		   result=api.getXiaoquList(page, num, provid, catid, mendianid, pkid, k, flag, qy, jg, hx, gd, px);
		   if(page==1){
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<House>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				throw error;
			}						
		}
		return result;
	}



    //	------------------------- 二手-------------------------------------


    @Override
    @GET("/api/guandong.php?act=mainershou")
    public ApiResponse<House> getErshou(@Query("p") int page, @Query("PageSize") int pagesize, @Query("tid") int t_id, @Query("xqid") int XQ_id, @Query("mendianid") int mendian_id, @Query("pkid") int pkid, @Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c, @Query("p") String p, @Query("cn") String cn) {
        // Page-1 pattern: only page 1 saves and, on failure, reads the entry back, while other
        // pages rethrow at once.
        ApiResponse<House> result = null;
        // Only page and XQ_id go into the key, e.g. page 1 and XQ_id 5 give
        // "get_ershoulist_1_5_id". Calls differing only in k, flag, s, c, cn or the other ids share
        // one entry, and the last successful one wins.
        String key = "get_ershoulist_" + page + "_" + XQ_id + "_id";
        try {
            result = api.getErshou(page,pagesize,t_id,XQ_id,mendian_id,pkid,k,flag,s,c,p,cn);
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

    //---------------------本地商品-----------------------

    @Override
    @GET("/api/guandong.php?act=listlbproduct")
    public ApiResponse<Product> getLbProduct(@Query("p") int page, @Query("PageSize") int pagesize,
                                             @Query("sid") int shangquan_id, @Query("cid") int cid, @Query("mendianid") int mendian_id, @Query("fid") int fid, @Query("pkid") int pkid, @Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c, @Query("p") String p, @Query("cn") String cn, @Query("pid") int pid) {
        // Page-1 pattern keyed on page and cid, e.g. "get_lbproduct_1_3_id"; fid, pid and the
        // filter strings are not keyed.
        ApiResponse<Product> result = null;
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
        // Page-1 pattern keyed "get_product2_" plus page and cid; uid is not keyed, so users share
        // page 1 per cid.
        ApiResponse<Product> result = null;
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
                                             @Query("s") String s, @Query("c") String c, @Query("p") String p, @Query("cn") String cn,
                                             @Query("zhekou") int zhekou) {
        // Page-1 pattern keyed "get_mdproduct_" plus page and cid; zhekou is not keyed.
        ApiResponse<Product> result = null;
        String key = "get_mdproduct_" + page + "_" + cid + "_id";
        try {
            result = api.getMdProduct(page, pagesize, shangquan_id, cid, mendian_id, pkid, k, flag, s, c, p, cn,zhekou);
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
        // Page-1 pattern keyed on page and uid, e.g. "get_productcang_1_5_id"; the flag and k
        // arguments are not keyed.
        ApiResponse<Product> result = null;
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
        // Page-1 pattern keyed "get_productmdcang_" plus page and uid.
        ApiResponse<Product> result = null;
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
        // Page-1 pattern keyed "get_zuji_" plus page and uid.
        ApiResponse<Product> result = null;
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
        // "get_jiayoulist_1__id". type, key, yphao, jl and the coordinates are not part of the key.
        String key1 = "get_jiayoulist_" + page + "_" + "_id";
        try {
            result = api.getJiayou(page,size,type,key,yphao,jl, latitude,  lontitude);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key1, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            // Only page 1 can fall back; since the key ignores the filters, the copy returned may
            // come from a different search.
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
        // POST pass-through; the GET getYunfei overload, by contrast, turns failures into null.
        return api.getYunfei(keyword, shangpin_id);
    }

	//-----------------------多属性商品取库存

    @Override
    @FormUrlEncoded
    @POST("/api/weipinshangapi.php?act=duospxdsdkucun")
    public ApiResponse<Product> getKucun(@Field("intro") String keyword, @Field("rid") int kucunbsh) {
        // POST pass-through with no caching.
        return api.getKucun(keyword, kucunbsh);
    }

//--------------------------我的订单

    @Override
    @GET("/api/guandong.php?act=mybank")
    public ApiResponse<Product> getMybank(@Query("uid") int uid, @Query("flag") int paystatus,@Query("banben") String banben, @Query("token") String token) {
        // Caching depends on uid: only uid 1 saves or falls back. The key joins uid and paystatus
        // around "__id", so uid 1 with flag 0 gives "getMybank_1__id0"; banben and token are not
        // keyed.
        ApiResponse<Product> result = null;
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
        // Nothing is cached, and a RetrofitError is not passed on.
        ApiResponse<Product> result = null;
        try {
            result = api.getYunfei(uid,rid, inginfo, token);
        } catch (RetrofitError e) {
            // The assignment in the try never completed, so result is still null when it is
            // returned here.
            return result;
        }
        return result;
    }


    /**
     * Caching is gated on uid 1, but the key uses pid and flag, so pid 4 with flag 0 gives
     * "getMybank2_4__id0".
     */
    @Override
    @GET("/api/guandong.php?act=mybank2")
    public ApiResponse<Product> getMybank2(@Query("uid") int uid, @Query("pid") int pid, @Query("flag") int flag,
                                           @Query("banben") String banben, @Query("token") String token) {
        ApiResponse<Product> result = null;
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

    /**
     * Uid-1 gating with a key of pid and flag, e.g. "getMybank3_4__id0"; rid and num are not
     * keyed.
     */
    @Override
    @GET("/api/guandong.php?act=mybank3")
    public ApiResponse<Product> getMybank3(@Query("uid") int uid, @Query("pid") int pid, @Query("flag") int flag, @Query("banben") String banben,
                                           @Query("token") String token,@Query("rid") int rid, @Query("num") int num) {
        ApiResponse<Product> result = null;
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
		// Page-1 pattern keyed only on page, e.g. "get_jiayou_1__id", so every uid shares the
		// page-1 entry.
		ApiResponse<Jiayou> result = null;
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
        // Only page goes into the key, e.g. page 1 gives "get_car2_1__id"; none of the filter
        // arguments change it.
        String key1 = "get_car2_" + page + "_" + "_id";
        try {
            result = api.getCar2(page, pagesize,type, key,zh,jg,cx,gd,pl,cid,flag,hot,classid);
            if (page == 1) {
                ApiCacheTool.saveResultToCache(key1, result);// 保存到文件缓存
            }
        } catch (RetrofitError e) {
            // A failure on any page but the first rethrows; page 1 rethrows only when no copy was
            // saved.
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
        // Page-1 pattern keyed only on page, so page 1 gives "get_car_1__id" for every filter
        // combination.
        ApiResponse<Car> result = null;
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
        // The key holds no argument, so it is always "get_carhot___id"; page 1 saves and reads it,
        // while other pages rethrow on failure.
        ApiResponse<Car> result = null;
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
        // The key is always "get_househuxing___id"; lp_id and city_id do not change it, so a
        // fallback may return another building's page 1.
        ApiResponse<House> result = null;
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
        // The key is always "get_HouseHot___id"; only page 1 reads or writes it.
        ApiResponse<House> result = null;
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
        // The key is always "get_Xiaoqu___id"; page 1 alone uses it.
        ApiResponse<House> result = null;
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
        // Only page goes into the key, e.g. page 1 gives "get_zhongjie_1__id"; type, key, zh, lx, cid
        // and flag do not change it.
        String key1 = "get_zhongjie_" + page + "_" + "_id";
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
        // Page-1 pattern keyed only on page, e.g. "get_fuwu_1__id"; cid, k and the coordinates are
        // not keyed.
        ApiResponse<Mendian> result = null;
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
        // Page-1 pattern keyed "get_carbanner_" plus page; type and key are not keyed.
        ApiResponse<Car> result = null;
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


    /**
     * Page-1 pattern keyed "get_lifebanner_" plus page; pid and key are not keyed.
     */
    @Override
    @GET("/api/guandong.php?act=lifebanner")
    public ApiResponse<Product> getLifebanner(@Query("p") int page, @Query("PageSize") int pagesize,
                                              @Query("pid") int pid, @Query("key") String key) {
        ApiResponse<Product> result = null;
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

    /**
     * Page-1 pattern keyed "get_shouhou_" plus p; cid and type are not keyed.
     */
    @Override
    @GET("/api/guandong.php?act=Shouhou")
    public ApiResponse<Car> getShouhou(@Query("p") int p, @Query("PageSize") int pagesize, @Query("cid") int cid,
                                       @Query("type") int type) {
        ApiResponse<Car> result_data = null;
        String key = "get_shouhou_" + p + "__id";
        try {
            result_data = api.getShouhou(p, pagesize, cid, type);
            if (p == 1) {
                // 保存缓存
                ApiCacheTool.saveResultToCache(key, result_data);
            }
        } catch (RetrofitError e) {
            if (p == 1) {
                // 第一页网络请求失败，使用缓存数据填充
                result_data = (ApiResponse<Car>) ApiCacheTool
                        .getResultFromCache1(key);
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
        // The key uses page and cid, so page 1 with cid 5 gives "get_qianbaolist_1_id5". k and uid do
        // not change the entry, so a fallback may return page 1 loaded for a different uid.
        String key = "get_qianbaolist_" + page + "_id" + cid;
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
        // Page-1 pattern keyed on p and sid, which is sent as uid, so p 1 with sid 2 gives
        // "get_xiangmu_1_id2".
        ApiResponse<Xiangmu> result_indent = null;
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

    /**
     * Page-1 pattern keyed "get_leibie_" plus page; neither type argument is keyed.
     */
    @Override
    @GET("/api/guandong.php?act=Leibie_cx")
    public ApiResponse<Leibie_i> getLeibiecx(@Query("p") int page, @Query("PageSize") int pageSize, @Query("cid") int type,
                                             @Query("type") int type2) {
        ApiResponse<Leibie_i> result_indent = null;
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

    /**
     * Page-1 pattern keyed "get_leibiem_" plus page.
     */
    @Override
    @GET("/api/guandong.php?act=Leibie_m")
    public ApiResponse<Leibie_i> getLeibiem(@Query("p") int page, @Query("PageSize") int pageSize, @Query("cid") int type,
                                            @Query("type") int type2) {
        ApiResponse<Leibie_i> result_indent = null;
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
        // Only the page is in the key, e.g. page 1 gives "get_product_1__id".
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
                                         @Query("k") String k, @Query("cid") int cid) {
        ApiResponse<Product> result_indent = null;
        // The key holds the page and cid, so page 1 of cid 3 for any t or k shares "get_rushp_1_3_id".
        String key = "get_rushp_" + page + "_" + cid + "_id";
        try {
            result_indent = api
                    .getRushP(page, pageSize, t, k, cid);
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
        // Page-1 pattern keyed "get_house_" plus page and "__id"; t and k are not keyed.
        ApiResponse<House> result_indent = null;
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

    /**
     * Page-1 pattern keyed "get_mdrush_" plus page; mid and k are not keyed, so every mid shares
     * page 1.
     */
    @Override
    @GET("/api/guandong.php?act=MdRush")
    public ApiResponse<Product> getMdRush(@Query("p") int page, @Query("PageSize") int pageSize, @Query("type") int t, @Query("mid") int mid, @Query("k") String k
    ) {
        ApiResponse<Product> result_indent = null;
        String key = "get_mdrush_" + page + "__id";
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

    /**
     * Page-1 pattern keyed "get_zhekoubanner_" plus p; the query parameter key is separate from
     * the cache_key local.
     */
    @Override
    @GET("/api/guandong.php?act=zhekoubanner")
    public ApiResponse<Product> getZhekoubanner(@Query("p") int p, @Query("PageSize") int pagesize, @Query("pid") int pid,
                                                @Query("key") String key) {
        ApiResponse<Product> result_data = null;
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

    /**
     * Page-1 pattern keyed on page and cid, e.g. "get_guanggao_1_3_id"; the coordinates, uid and
     * ggfl are not keyed.
     */
    @Override
    @GET("/api/tuan2.php?act=listguanggao")
    public ApiResponse<Guanggao> getGuanggao(@Query("p") int page,@Query("PageSize") int pagesize,@Query("sid") int sid,@Query("cid") int cid,@Query("k") String keyword ,@Query("uid") int uid,@Query("flag") int flag,@Query("latitude") String latitude,@Query("lontitude") String lontitude,@Query("ggfl") String ggfl){
        ApiResponse<Guanggao> result_indent = null;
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

    /**
     * Page-1 pattern keyed on page and cid, e.g. "get_chanpin_1_3_id"; the other eleven arguments
     * are not keyed.
     */
    @Override
    @GET("/api/tuan2.php?act=listchanpin")
    public ApiResponse<Product> getChanpin(@Query("p") int page, @Query("PageSize") int pageSize, @Query("sid") int sid,
                                           @Query("cid") int cid, @Query("k") String keyword, @Query("uid") int uid, @Query("flag") int flag, @Query("latitude") String latitude,
                                           @Query("lontitude") String lontitude, @Query("mkey") String mkey, @Query("mprice") int mprice, @Query("morder") int morder,
                                           @Query("c") String c) {
        ApiResponse<Product> result_indent = null;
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
     * Saves every success keyed on flag, e.g. "get_lifeproduct_hot_2_id"; a failure returns the
     * cached lookup without a null check, so null comes back when nothing was saved.
     */
    @Override
    @GET("/api/guandong.php?act=listlifeproducthot")
    public ApiResponse<Product> getLifeProducthot(@Query("flag") int flag, @Query("mendianid") int mendianid,
                                                  @Query("cid") int cid, @Query("cityid") int cityid) {
        ApiResponse<Product> result_indent = null;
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
        return result_indent;
    }

    /**
     * Same as getLifeProducthot with prefix "get_lifeproduct_hot2_"; mendianid, cid and cityid are
     * not keyed.
     */
    @Override
    @GET("/api/guandong.php?act=listlifeproducthot2")
    public ApiResponse<Product> getLifeProducthot2(@Query("flag") int flag, @Query("mendianid") int mendianid,
                                                   @Query("cid") int cid, @Query("cityid") int cityid) {
        ApiResponse<Product> result_indent = null;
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

    /**
     * Keyed on flag as "get_ptproduct_hot_" plus flag; failure yields the cached copy or null.
     */
    @Override
    @GET("/api/guandong.php?act=listPtproducthot")
    public ApiResponse<Product> getPtProducthot(@Query("flag") int flag, @Query("mendianid") int mendianid, @Query("cid") int cid) {
        ApiResponse<Product> result_indent = null;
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

    /**
     * Keyed on flag as "get_rush_hot_" plus flag; failure yields the cached copy or null.
     */
    @Override
    @GET("/api/guandong.php?act=listrushhot")
    public ApiResponse<Product> getRushhot(@Query("flag") int flag, @Query("mendianid") int mendianid, @Query("cid") int cid) {
        ApiResponse<Product> result_indent = null;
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

    /**
     * Keyed on uid as "get_cang_hot_" plus uid; mendianid is not keyed, and failure yields the
     * cached copy or null.
     */
    @Override
    @GET("/api/tuan2.php?act=listcanghot")
    public ApiResponse<Product> getCanghot(@Query("uid") int uid, @Query("mendianid") int mendianid) {
        ApiResponse<Product> result_indent = null;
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

    /**
     * Page-1 pattern keyed on page and sid, e.g. "get_youhui_1_id2"; uid and cid are not keyed.
     */
    @Override
    @GET("/api/tuan2.php?act=youhuilist")
    public ApiResponse<Youhui> getYouhui(@Query("p") int page, @Query("PageSize") int pageSize, @Query("sid") int sid,
                                         @Query("cid") int cid, @Query("k") String keyword, @Query("mkey") String mkey, @Query("mprice") int mprice, @Query("morder") int morder,
                                         @Query("uid") int uid, @Query("c") String c) {
        ApiResponse<Youhui> result_indent = null;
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

    /**
     * Page-1 pattern keyed on page and cid, e.g. "get_shang_1_id4"; stype and uid are not keyed.
     */
    @Override
    @GET("/api/tuan2.php?act=listshang")
    public ApiResponse<Shang> getShang(@Query("p") int page, @Query("PageSize") int pageSize, @Query("cid") int cid,
                                       @Query("stype") int stype, @Query("k") String keyword, @Query("uid") int uid, @Query("latitude") String lat, @Query("lontitude") String lon,
                                       @Query("mkey") String mkey, @Query("mprice") int mprice, @Query("morder") int morder, @Query("c") String c) {
        ApiResponse<Shang> result_indent = null;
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

    /**
     * Page-1 pattern keyed on page and flag, e.g. "get_news_1_id0"; keyword and uid are not keyed.
     */
    @Override
    @GET("/api/guandong.php?act=newslist")
    public ApiResponse<News> getNews(@Query("p") int page, @Query("PageSize") int pageSize, @Query("flag") int flag,
                                     @Query("k") String keyword, @Query("uid") int uid) {
        ApiResponse<News> result_indent = null;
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

    /**
     * Page-1 pattern keyed on page and flag, e.g. "get_toupiao_1_id2".
     */
    @Override
    @GET("/api/guandong.php?act=toupiaolist")
    public ApiResponse<Product> getToupiao(@Query("p") int page, @Query("PageSize") int pageSize, @Query("flag") int flag,
                                           @Query("k") String k, @Query("uid") int uid) {
        ApiResponse<Product> result_indent = null;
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

    /**
     * Page-1 pattern keyed "get_youhuiquan_" plus page and uid.
     */
    @Override
    @GET("/api/guandong.php?act=youhuiquanlingqu2list")
    public ApiResponse<Youhuiquan> getYouhuiquan(@Query("p") int page,@Query("PageSize") int pagesize,@Query("uid") int uid,@Query("flag") int flag,@Query("c") String c){
        ApiResponse<Youhuiquan> result_indent = null;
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

    /**
     * Page-1 pattern keyed "get_youhuiquanlingqu_" plus page and uid.
     */
    @Override
    @GET("/api/guandong.php?act=youhuiquanlingqulist")
    public ApiResponse<Orders> getYouhuiquanlingqu(@Query("p") int page,@Query("PageSize") int pagesize,@Query("uid") int uid,@Query("flag") int flag,@Query("c") String c){
        ApiResponse<Orders> result_indent = null;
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

    /**
     * Page-1 pattern keyed on page and uid; zprice and inginfo are not keyed, so page 1 for one
     * uid shares an entry across totals.
     */
    @Override
    @GET("/api/guandong.php?act=useyouhuiquanlist")
    public ApiResponse<Youhuiquan> getUseYouhuiquan(@Query("p") int page,@Query("PageSize") int pagesize, @Query("zprice") String zprice,@Query("uid") int uid,@Query("c") String c,@Query("inginfo2") String inginfo){
        ApiResponse<Youhuiquan> result_indent = null;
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

    @Override
    @GET("/api/guandong.php?act=getSpYouhuiList")
    public ApiResponse<Youhuiquan> getSpYouhuiquan(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("flag") int flag, @Query("c") String c, @Query("pid") int pid) {

        // Page-1 pattern written with early returns: success returns inside the try, and the catch
        // falls through to the rethrow unless page 1 finds a saved copy.
        String key = "get_spyouhuiquan_" + p + "_id" + id;

        try {
            ApiResponse<Youhuiquan> res = api.getSpYouhuiquan(p, size, id, flag, c, pid);
            if (p == 1) ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {
            if (p == 1) {
                ApiResponse<Youhuiquan> res = (ApiResponse<Youhuiquan>) ApiCacheTool.getResultFromCache1(key);
                if (null != res) {
                    return res;
                }
            }
            throw retrofitError;
        }
    }

    @Override
    @GET("/api/guandong.php?act=taocanlist")
    public ApiResponse<Taocan>getTaocan(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("k") String k, @Query("c") String c, @Query("mendianid") int mendianid){

        // Same early-return page-1 pattern keyed "get_Taocan_" plus p and uid; k, c and mendianid
        // are not keyed.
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

        // Saves every success keyed "get_md_detail_" plus mendianid; the bare block in the catch
        // only scopes res, and the error is rethrown when the lookup yields null.
        String key = "get_md_detail_" + id;

        try {

            ApiResponse<Mendian> res = api.getMd(id, uid);

            ApiCacheTool.saveResultToCache(key, res);

            return res;
        } catch (RetrofitError retrofitError) {

            {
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

        // Early-return page-1 pattern keyed "get_Taocanxq_" plus p and uid; tid, price and mid are
        // not keyed.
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

        // Saves every success keyed "get_ingclass_" plus uid; a failure returns the cached lookup
        // directly, which is null when nothing was saved.
        String key = "get_ingclass_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclass( id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            return (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclasstb")
    public ApiResponse<Leibie_i> getingclasstb(@Query("uid") int id, @Query("cid") int k) {

        // Keyed on uid only as "get_ingclasstb_" plus uid, so cid does not split the entry;
        // failure yields the cached copy or null.
        String key = "get_ingclasstb_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclasstb( id, k);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            return (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclass_sh")
    public ApiResponse<Leibie_i> getingclass_sh(@Query("uid") int id) {

        // Keyed "get_ingclass_sh_" plus uid; failure yields the cached copy or null.
        String key = "get_ingclass_sh_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclass_sh( id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            return (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclass_cxg")
    public ApiResponse<Leibie_i> getingclasscxg(@Query("flag") int id) {

        // Keyed "get_ingclass_cxg_" plus flag; failure yields the cached copy or null.
        String key = "get_ingclass_cxg_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclasscxg(id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            return (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclass_cxg")
    public ApiResponse<Leibie_i> getingclasscxg(@Query("flag") int id, @Query("classid") int classid) {

        // Two-argument overload keyed on flag and classid, e.g. "get_ingclass_cxg_1_4", so it
        // never shares an entry with the one-argument form.
        String key = "get_ingclass_cxg_" + id + "_" + classid;

        try {
            ApiResponse<Leibie_i> res = api.getingclasscxg(id, classid);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            return (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclass2")
    public ApiResponse<Leibie_i> getingclass2(@Query("uid") int id) {

        // Keyed "get_ingclass2_" plus uid; failure yields the cached copy or null.
        String key = "get_ingclass2_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclass2(id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            return (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingmdclass")
    public ApiResponse<Leibie_i> getingclassmd(@Query("mid") int id) {

        // Keyed "get_ingclassmd_" plus mid; failure yields the cached copy or null.
        String key = "get_ingclassmd_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclassmd(id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            return (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
        }
    }

    @Override
    @GET("/api/guandong.php?act=ingclass3")
    public ApiResponse<Leibie_i> getingclass3(@Query("uid") int id) {

        // Keyed "get_ingclass3_" plus uid; failure yields the cached copy or null.
        String key = "get_ingclass3_" + id;

        try {
            ApiResponse<Leibie_i> res = api.getingclass3( id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            return (ApiResponse<Leibie_i>) ApiCacheTool.getResultFromCache1(key);
        }
    }

    @Override
    @GET("/api/guandong.php?act=singlist")
    public ApiResponse<Sing> getsinglist(@Query("classid") int id) {

        // Fixed key "get_singlist_", so every classid shares one entry; failure yields the cached
        // copy or null.
        String key = "get_singlist_";

        try {
            ApiResponse<Sing> res = api.getsinglist(id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            return (ApiResponse<Sing>) ApiCacheTool.getResultFromCache1(key);
        }
    }

    @Override
    @GET("/api/guandong.php?act=singlist_sh")
    public ApiResponse<Sing> getsinglist_sh(@Query("classid") int id) {

        // Fixed key "get_singlist_sh_"; classid does not split it.
        String key = "get_singlist_sh_";

        try {
            ApiResponse<Sing> res = api.getsinglist_sh(id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            return (ApiResponse<Sing>) ApiCacheTool.getResultFromCache1(key);
        }
    }

    @Override
    @GET("/api/guandong.php?act=Newsinglist")
    public ApiResponse<Product> getNewsing(@Query("classid") int id) {

        // Fixed key "get_Newsinglist"; failure yields the cached copy or null.
        String key = "get_Newsinglist";

        try {
            ApiResponse<Product> res = api.getNewsing(id);
            ApiCacheTool.saveResultToCache(key, res);
            return res;
        } catch (RetrofitError retrofitError) {

            return (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
        }
    }

    @Override
    @GET("/api/tuan2.php?act=chelianglist")
    public ApiResponse<Cheliang> getCheliang(@Query("p") int p, @Query("PageSize") int size, @Query("uid") int id,
            @Query("k") String k, @Query("c") String c) {

        // Early-return page-1 pattern keyed "get_cheliang_" plus p and uid.
        String key = "get_cheliang_"+p+"_id"+id;

        try {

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

        // Early-return page-1 pattern keyed "get_jilu_" plus p and uid.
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

        // Early-return page-1 pattern keyed "get_wenda_" plus p and cid.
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

        // Page-1 pattern whose key adds cid after uid, so p 1, uid 3 and cid 2 give
        // "get_integral_1_id3_2".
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

        // Early-return page-1 pattern keyed "get_tixianlist_" plus p and uid.
        String key = "get_tixianlist_"+p+"_id"+id;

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

        // Page-1 pattern keyed on p, uid and cid, e.g. "get_yuer_1_id3_2".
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

        // Page-1 pattern keyed on p and uid; flag is not keyed, so page 1 for one uid shares an
        // entry across flags.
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

        // Early-return page-1 pattern keyed "get_choujiang_" plus p and uid.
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

        // Uses the same endpoint and key prefix as getIntegral but without cid, so p 1 with uid 3
        // gives "get_integral_1_id3", distinct from getIntegral's "get_integral_1_id3_2".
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

        // Page-1 pattern keyed on p and cid, e.g. "get_mendian_1_id4"; the coordinates, flag and
        // uid are not keyed.
        String key = "get_mendian_"+p+"_id"+id;

        try {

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

        // Early-return page-1 pattern keyed "get_chexians_" plus p and cid.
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

        // Early-return page-1 pattern keyed "get_about_" plus p and cid.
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

        // Fixed key "get_news_hot"; each success replaces it, and a failure returns it or rethrows
        // when the lookup yields null.
        String key = "get_news_hot";

        try {
            ApiResponse<News> res = api.getNewsHot();
            ApiCacheTool.saveResultToCache(key, res);
            return res;

        } catch (RetrofitError retrofitError) {

            ApiResponse<News> res = (ApiResponse<News>) ApiCacheTool.getResultFromCache1(key);

            if (null != res) {

                return res;

            } else {

                throw retrofitError;
            }
        }
    }

    /**
     * Pass-through with id alone.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/address2.php?act=addressdel")
    public ApiResponse<Address> deladdress(@Field("id")int id){return api.deladdress(id);}

    /**
     * Pass-through of five form fields.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/guandong.php?act=postPeisong")
    public ApiResponse<Common> postPeisong(@Field("fid")int fid,@Field("oid")int oid,@Field("title")String title,@Field("content")String content,@Field("uid")int uid){
        return api.postPeisong(fid,oid,title,content,uid);
    }

    /**
     * Pass-through of the same fields as postaddress plus id, forwarded in declared order.
     */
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
        return api.postaddressmod( uname,  mobile,  address,  address2,  type,  uid,  id, sex,biaoqian,psid,change01);
    }
}
