package com.wy.guandong.api;

import com.wy.guandong.bean.Cang;
import com.wy.guandong.bean.Hongbao;
import com.wy.guandong.bean.News;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Pinglun;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Qianbao;
import com.wy.guandong.bean.TcOrders;
import com.wy.guandong.bean.Tixian;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.bean.Youhui;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * API service with a cache fallback. Most methods call the raw service and save the
 * first page's result to the cache; on a network error they return the cached copy
 * when one exists.
 */
public class ApiCachedService implements ApiService {
	/**
	 * Every method delegates to this raw service. This class only adds the cache read and write
	 * around each call.
	 */
	private ApiService api = ApiClient.getInstance().getRawService();

	@Override
	@GET("/api/guandong.php?act=mdtcorderslist")
	public ApiResponse<TcOrders> getMdTcOrders(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("flag") int flag,
			@Query("uid") int uid, @Query("ztype") int ztype) {
		// Stays null only until one of the branches below assigns it. Every path either assigns a
		// non-null cached value or throws.
		ApiResponse<TcOrders> result = null;
		// Only uid and p are in the key, so calls that differ only in PageSize, flag or ztype
		// share one entry. For example, p=1 and uid=42 give "get_mdtcorders_1_id42".
		String key = "get_mdtcorders_" + p + "_id" + uid;
		try {
			result = api.getMdTcOrders(p, PageSize, flag, uid, ztype);
			// Only the first page is written to the cache. The entry for a user is replaced by the
			// newest successful first page, and later pages never reach the cache.
			if (p == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			// Pages other than the first have no cached copy to fall back on, so the network error
			// goes straight to the caller.
			if (p != 1)
				throw e;
			// The unchecked cast works only because each method's key prefix is unique to it, so a
			// cached entry always holds the same response type this method saved.
			result = (ApiResponse<TcOrders>) ApiCacheTool.getResultFromCache1(key);
			// With no cached first page, the original RetrofitError is rethrown rather than
			// returning null, so callers never get a null result from this path.
			if (result == null)
				throw e;
		}
		return result;
	}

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
	@Override
	@GET("/api/tuan2.php?act=myyouhui")
	public ApiResponse<Youhui> getYouhuiMy(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("uid") int uid,
			@Query("flag") int flag,
			@Query("leibie")  String  f) {
		ApiResponse<Youhui> result = null;
		// This key is built from the leibie value f, with neither uid nor flag in it.
		String key = "get_youhui_" + p + "_id" + f;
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
	@Override
	@GET("/api/tuan2.php?act=myqianbao")
	public ApiResponse<Qianbao> getQianbaoMy(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("uid") int uid,
			@Query("flag") int flag,@Query("f")int f) {
		ApiResponse<Qianbao> result = null;
		// The f and flag values are not in the key, so first pages for different values of them
		// replace one another.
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
	@Override
	@GET("/api/tuan2.php?act=myqianbaot")
	public ApiResponse<Qianbao> getQianbaoT(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("uid") int uid,
			@Query("flag") int flag,@Query("f")int f,@Query("year") String year) {
		ApiResponse<Qianbao> result = null;
		// The key has no year, so first pages fetched for different years overwrite one shared
		// entry per user.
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
	@Override
	@GET("/api/tuan2.php?act=mypinglun")
	public ApiResponse<Pinglun> getPinglun(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("uid") int uid,
			@Query("sid") int flag,@Query("stype")int f) {
		// This call has no cache fallback, so any RetrofitError reaches the caller unchanged, even
		// on the first page.
		return api.getPinglun(p, PageSize, uid, flag, f);
	}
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
	@Override
	@GET("/api/guandong.php?act=listhot")
	public ApiResponse<Product> getHotProduct(@Query("type") int type,
			@Query("k") String k,@Query("banben")String banben) {
		ApiResponse<Product> result = null;
		// In the listhot-style methods, type plays the role of the page number: only type 1 is
		// saved and used as a fallback. The key leaves out k and banben, so all values of them
		// share "get_hotproduct_1__id".
		String key = "get_hotproduct_" + type + "__id";
		try {
			result = api.getHotProduct(type, k,banben);
			if (type == 1)
				ApiCacheTool.saveResultToCache(key, result);
		} catch (RetrofitError e) {
			if (type != 1)
				throw e;
			// The fallback returns whichever type-1 response was saved last, whatever k and banben
			// it was fetched with.
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			if (result == null)
				throw e;
		}
		return result;
	}
	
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
	@Override
	@GET("/api/guandong.php?act=getwebsite")
	public ApiResponse<Wenda> getwebsite(@Query("uid") int type) {
		ApiResponse<Wenda> result = null;
		// The uid query value is held in a parameter named type. Only uid 1 is cached, under
		// "getwebsite_1__id". Any other uid rethrows on failure.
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
	@Override
	@GET("/api/guandong.php?act=cxlb_list")
	public ApiResponse<Product> getCxlb(@Query("type") int type) {
		ApiResponse<Product> result = null;
		// Only type 1 is cached. Any other type fails straight through on a network error.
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
		// Here uid, not pageIndex, decides caching: only uid 1 is saved and read back. With uid 1,
		// every pageIndex and filter writes the same "get_NewProductlist_1__id" entry.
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
	@Override
	@GET("/api/guandong.php?act=NewProductlistG")
	public ApiResponse<Product> getNewProductG(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int PageSize,
			@Query("uid") int uid,
			@Query("k") String k,
			@Query("px") int px,
			@Query("classname") String classname) {
		ApiResponse<Product> result = null;
		// As with getNewProduct, only uid 1 reads or writes the cache, and all pages and filters
		// for it share one key.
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
	@Override
	@GET("/api/guandong.php?act=Lishilist")
	public ApiResponse<Product> getLishilist(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int PageSize,
			@Query("uid") int uid,
			@Query("k") String k,
			@Query("px") int px) {
		ApiResponse<Product> result = null;
		// Only uid 1 is cached. The key has no pageIndex, k or px, so the last success with uid 1
		// is what a failure returns.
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
		// The key holds only pageIndex, so with pageIndex 1 the filters k, type, shiid, zh, jg and
		// zk all share "get_ProductZhekoulist_1__id".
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
	@Override
	@GET("/api/guandong.php?act=listproduct")
	public ApiResponse<Product> getProduct(@Query("p") int p,
			@Query("PageSize") int PageSize, @Query("sid") int sid,
			@Query("cid") int cid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid, @Query("k") String keyword,
			@Query("flag") int flag, @Query("s") String s,@Query("c") String c,
	         @Query("p") String p66,@Query("cn") String coun,@Query("shiid") int shiid) {
		ApiResponse<Product> result = null;
		// cid is the only filter in the key. For example, p=1 and cid=5 give "get_product_1_5_id",
		// and sid, keyword, shiid and the rest share that entry.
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


}
