package com.wy.guandong.api;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Course;
import com.wy.guandong.bean.ExpandCourse;
import com.wy.guandong.bean.Guanggao;
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Knowledge;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.bean.Ordersxm;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.TcOrders;
import com.wy.guandong.bean.Xiaoxi;
import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Wraps the raw API service, caching some responses and falling back to them
 * when a request fails.
 */
public class ApiCachedService implements ApiService {
	
	private ApiService api = ApiClient.getInstance().getRawService();
	

	/**
	 * Only page 1 is cached, under "get_basic_knowledges_1"; later pages always come straight from
	 * the network.
	 */
	@Override
	@GET("/android_service.ashx?action=read_knowledge")
	public ApiResponse<Knowledge> getBasicKnowledges(int page, int pagesize)
 {
		// The key ignores pagesize, so a cached page 1 is returned whatever page size the caller
		// asks for.
		String cacheKey = "get_basic_knowledges_" + page;
		ApiResponse<Knowledge> result;
		try {
			result = api.getBasicKnowledges(page, pagesize);
			// The cache is written only after a successful call, so a failed request leaves the
			// earlier entry in place.
			if (page == 1)
				ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			// Later pages have no fallback, so their RetrofitError reaches the caller unchanged.
			if (page != 1)
				throw e;
			// The cache holds an untyped object, so the cast is unchecked; a mismatched entry
			// fails only where the payload is used.
			result = (ApiResponse<Knowledge>) ApiCacheTool.getResultFromCache1(cacheKey);
		}
		return result;
	}

	/**
	 * Search results are never cached, so a RetrofitError from any of the three search calls
	 * reaches the caller.
	 */
	@Override
	@GET("/android_service.ashx?action=search3")
	public ApiResponse<Knowledge> searchBasicKnowledges(int page, int pagesize, String k, int packageid) {
		// no use cached
		return api.searchBasicKnowledges(page, pagesize, k, packageid);
	}
	@Override
	@GET("/android_service.ashx?action=search1")
	public ApiResponse<ExpandCourse> searchMainCourses(@Query("p")int page, @Query("pagesize")int pagesize, @Query("K")String k, @Query("id")int packageid) {
		return api.searchMainCourses(page, pagesize, k, packageid);
	}
	@Override
	@GET("/android_service.ashx?action=search2")
	public ApiResponse<ExpandCourse> searchExpandCourses(@Query("p")int page, @Query("pagesize")int pagesize, @Query("K")String key, @Query("id")int packageid) {
		return api.searchExpandCourses(page, pagesize, key, packageid);
	}

	/**
	 * The pattern used by most detail methods below: fetch, overwrite the cache entry, and on a
	 * RetrofitError fall back to the last stored response.
	 */
	@Override
	@GET("/android_service.ashx?action=read_course_details")
	public ApiResponse<Course> getCourse(@Query("id") int id) {
		// For example, id 42 gives the key "get_course_detail_42".
		String cacheKey = "get_course_detail_" + id;
		ApiResponse<Course> result;
		try {
			result = api.getCourse(id);
			// Every successful response is stored, including ones the server marks as an error,
			// and it replaces the previous entry for this key.
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Course>) ApiCacheTool.getResultFromCache1(cacheKey);
			// A null from the cache counts as a miss; the original network error is rethrown so
			// the caller sees why the request failed.
			if (result == null)
				throw e;
		}
		return result;
	}

	@Override
	@GET("/api/guandong.php?act=viewproduct")
	public ApiResponse<Product> getProduct(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben) {
		// The key depends only on id; uid and banben don't separate entries, so a fallback may
		// hold a response fetched for another user or banben.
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

	@Override
	@GET("/api/guandong.php?act=settoupiao")
	public ApiResponse<Product> setToupiao(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben) {
		String cacheKey = "set_toupiao_" + id;
		ApiResponse<Product> result;
		try {
			result = api.setToupiao(id, uid, banben);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}
	/**
	 * price, pwd and ordernum are passed through untouched; the cache key uses id alone.
	 */
	@Override
	@GET("/api/guandong.php?act=setdashang")
	public ApiResponse<Product> setDashang(@Query("id") int id, @Query("uid") int uid, @Query("gid")int gid, @Query("price") double price, @Query("pwd") String pwd, @Query("ordernum") String ordernum) {
		String cacheKey = "set_dashang_" + id;
		ApiResponse<Product> result;
		try {
			result = api.setDashang(id, uid, gid, price, pwd, ordernum);
			ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}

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
	 * This method only reads from the cache and never writes to it, so its fallback returns an
	 * entry only if something else stored one under this key.
	 */
	@Override
	@GET("/api/guandong.php?act=getJiage")
	public ApiResponse<Product> getJiage(@Query("productId") int productId, @Query("uid") int rid, @Query("flag") int flag) {
		// For example, productId 7 and rid 3 give "get_jiage_7_id3".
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

	@Override
	@GET("/api/guandong.php?act=viewcar")
	public ApiResponse<Car> getCar(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_rush_detail_" + id;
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

	@Override
	@GET("/api/guandong.php?act=viewshenghuo")
	public ApiResponse<Product> getShenghuoDetail(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_rush_detail_" + id;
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

	@Override
	@GET("/api/guandong.php?act=getmyscore")
	public ApiResponse<Product> getmyscore(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_rush_detail_" + id;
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
	 * A POST with no cache. A RetrofitError goes straight to the caller.
	 */
	@Override
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postqiandao")
	public ApiResponse<Product> postqiandao(@Field("uid") int uid) {
		return api.postqiandao(uid);
	}

	@Override
	@GET("/api/guandong.php?act=viewfuwu")
	public ApiResponse<Mendian> getFuwuDetail(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_rush_detail_" + id;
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

	@Override
	@GET("/api/guandong.php?act=viewjiayou")
	public ApiResponse<Mendian> getJiayouDetail(@Query("id") int id, @Query("uid") int uid, @Query("latitude") String latitude, @Query("lontitude") String lontitude) {
		String cacheKey = "get_rush_detail_" + id;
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

	@Override
	@GET("/api/guandong.php?act=viewershou")
	public ApiResponse<House> getErshou(@Query("id") int id, @Query("uid") int uid) {
		String cacheKey = "get_house_detail_" + id;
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
	 * Same page-1 rule as getBasicKnowledges, but a cache miss rethrows instead of returning null.
	 */
	@Override
	@GET("/api/guandong.php?act=huiyuanlist")
	public ApiResponse<Xiaoxi> getHuiyuan(@Query("p") int p, @Query("PageSize") int pagesize, @Query("cid")int cid, @Query("k") String k, @Query("c") String c, @Query("flag") int flag, @Query("uid")int uid) {
		// Only p and cid go into the key; for p 1 and cid 5 it is "get_huiyuan_1_id5". k, c, flag
		// and uid don't change it.
		String cacheKey = "get_huiyuan_" + p + "_id" + cid;
		ApiResponse<Xiaoxi> result;
		try {
			result = api.getHuiyuan(p,pagesize,cid,k,c,flag,uid);
			if (p == 1)
				ApiCacheTool.saveResultToCache(cacheKey, result);
		} catch (RetrofitError e) {
			// Pages after the first have no fallback and fail immediately.
			if (p != 1)
				throw e;
			result = (ApiResponse<Xiaoxi>) ApiCacheTool.getResultFromCache1(cacheKey);
			if (result == null)
				throw e;
		}
		return result;
	}
	/**
	 * A RetrofitError is swallowed and null returned, so callers must check for null instead of
	 * catching.
	 */
	@Override
	@GET("/api/guandong.php?act=sousuolist")
	public ApiResponse<Xiaoxi> getSousuo(@Query("uid") int id, @Query("type") int type) {
		// Starts as null so that the failed path returns null.
		ApiResponse<Xiaoxi> result = null;
		try {
			result = api.getSousuo(id,type);
		} catch (RetrofitError e) {
		}
		return result;
	}

	/**
	 * Like getSousuo, this returns null when the request fails rather than throwing.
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


	@Override
	@GET("/api/tuan2.php?act=viewguangao")
	public ApiResponse<Guanggao> getGuanggao(@Query("id") int id, @Query("latitude") String latitude, @Query("lontitude") String lontitude) {
		String cacheKey = "get_guanggao_detail_" + id;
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

	@Override
	@GET("/api/address2.php?act=ordersxmview")
	public ApiResponse<Ordersxm> getOrdersxm(@Query("id") int id) {
		String cacheKey = "get_orders_detail_" + id;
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

	@Override
	@GET("/api/address2.php?act=orderscheview")
	public ApiResponse<OrdersPinglun> getOrdersPinglun(@Query("id") int id) {
		String cacheKey = "get_orders_detail_" + id;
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

}
