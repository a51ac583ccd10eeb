package com.wy.guandong.api;

import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Product;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Cached wrappers around the raw API service: each call goes to the network,
 * saves the result to the cache, and falls back to the cached copy when the
 * request fails.
 */
public class ApiCachedService implements ApiService{	
	/**
	 * Every method calls the same method on this raw service and adds only caching, so the network
	 * call itself is always made by this field.
	 */
	private ApiService api = ApiClient.getInstance().getRawService();

	
	/**
	 * The request itself is made by the delegate below. This body decides only what is stored and
	 * what is returned on failure.
	 */
	@Override
	@GET("/api/guandong.php?act=listproductlife")
	public ApiResponse<Product> getProductLife(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("shiid") int shiid) {
		// The key uses only page and catid, so page 1 with catid 5 gives "get_productlife_1_5_id".
		// Filters such as k, flag, sid or shiid do not change it, so a fallback can show a first
		// page fetched with other filters.
		String key="get_productlife_" + page + "_"+catid+"_id";
		ApiResponse<Product> result = null;
		try {
			// Only RetrofitError is caught, so any other exception from the delegate passes
			// straight to the caller without touching the cache.
			result = api.getProductLife(page, num, provid, catid, mendianid, pkid, k, flag, s, c, p, cn, shiid);
			if(page==1){
				// Only the first page is stored, because the fallback below can serve only the
				// first page. Later pages never write to the cache.
				ApiCacheTool.saveResultToCache(key, result);
			}
		} catch (RetrofitError error) {
			//不是第一页时直接抛出错误
			if (page != 1) {
				// A failed later page is rethrown rather than answered with the cached first page,
				// which would repeat page 1 in a growing list.
				throw error;
			}
			//获取上次缓存数据
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
			//没有缓存数据时抛出原错误
			if (result == null) {
				// With no stored copy the original network error reaches the caller unchanged, so
				// the caller sees the real failure reason.
				throw error;
			}
		}
		return result;
	}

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

	@Override
	@GET("/api/guandong.php?act=listtoupiao")
	public ApiResponse<Product> getToupiao(@Query("pageIndex") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("shiid") int shiid){		
		// Page 1 with catid 9 gives "get_toupiao_1_9_id".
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
		// The key is built from page and uid. Page 1 with uid 4 gives "get_toupiao_1_4_id".
		String key="get_toupiao_" + page + "_"+uid+"_id";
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
		// Lid is not in the key. Page 1 with catid 6 gives "get_product_1_6_id".
		String key="get_product_" + page + "_"+catid+"_id";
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
		// Lid and type are not in the key. Page 1 with catid 6 gives "get_product_1_6_id".
		String key="get_product_" + page + "_"+catid+"_id";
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
	
	@Override
	@GET("/api/guandong.php?act=listproductmain")
	public ApiResponse<Product> getProductmain(@Query("pid") int catid,@Query("shiid") int shiid ){
		String key="get_productmain";
		ApiResponse<Product> result = null;
		try {
		   result=api.getProductmain(catid,shiid);
		    // Every successful call overwrites the single entry "get_productmain". Neither catid
		    // nor shiid is part of the key, so a fallback may return the list fetched for other
		    // arguments.
		    ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			// Unlike the paged methods, the error is never rethrown here. The caller gets whatever
			// the cache lookup returns, so a null result has to be expected when nothing was
			// stored.
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);			
		}
		return result;
	}
	
	@Override
	@GET("/api/guandong.php?act=listcarfenlei")
	public ApiResponse<Product> getCarfenlei(@Query("flag") int flag ){
		String key="get_carfenlei";
		ApiResponse<Product> result = null;
		try {
		   result=api.getCarfenlei(flag);
		    // This is saved on every success regardless of flag, so the fallback holds the list
		    // from the last successful flag.
		    ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);			
		}
		return result;
	}
	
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
	
	@Override
	@GET("/api/guandong.php?act=listproductfenlei")
	public ApiResponse<Product> getProductfenlei(@Query("pid") int catid,@Query("shiid") int shiid ){
		String key="get_productfenlei";
		ApiResponse<Product> result = null;
		try {
		   result=api.getProductfenlei(catid, shiid);
			// The key ignores catid and shiid. There is one stored list, which is replaced by each
			// success.
			ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
		}
		return result;
	}
	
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

	@Override
	@GET("/api/guandong.php?act=fangchanlist")
	public ApiResponse<Product> fangchanlist(@Query("type") int type,@Query("cid") int cid ){
		String key="get_fangchanlist";
		ApiResponse<Product> result = null;
		try {
		   result=api.fangchanlist(type, cid);
		   // One entry for all type and cid values, replaced by each successful call.
		   ApiCacheTool.saveResultToCache(key, result);
		
		} catch (RetrofitError error) {				
			result = (ApiResponse<Product>) ApiCacheTool.getResultFromCache1(key);
		}
		return result;
	}
	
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
	
	@Override
	@GET("/api/guandong.php?act=shenghuopic")
	public ApiResponse<Product> shenghuopic(@Query("cid") int page){
			String key="get_shenghuoad_"+page;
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

	@Override
	@GET("/api/guandong.php?act=listshenghuo")
	public ApiResponse<Product> getShenghuo(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,@Query("cid2") int cid2,
			@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("lid") int lid,@Query("city") String city) {
		// Cid2, lid, city and the other filters are not in the key. Page 1 with catid 3 always
		// maps to "get_shenghuo_1_3_id".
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

	@Override
	@GET("/api/guandong.php?act=listcar")
	public ApiResponse<Car> getCarList(@Query("p") int page, @Query("PageSize") int num,
			@Query("sid") int provid,@Query("cid") int catid, @Query("mendianid") int mendianid,
			@Query("pkid") int pkid,@Query("k") String k, @Query("flag") int flag,@Query("s") String s,
			@Query("c") String c, @Query("p") String p,@Query("cn") String cn,@Query("teshu") int teshu) {
		// Teshu is not part of the key, so page 1 with catid 2 uses "get_carlist_1_2_id" for every
		// teshu value.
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
	@Override
	@GET("/api/guandong.php?act=listhouse")
	public ApiResponse<House> getHouseList(@Query("p") int page,
			@Query("PageSize") int num, @Query("tid") int provid,
			@Query("xqid") int catid, @Query("mendianid") int mendianid, @Query("pkid")int pkid,
			@Query("keyword") String k, @Query("flag") int flag,
			@Query("qy") String qy, @Query("jg") String jg, @Query("hx") String hx, @Query("gd") String gd, @Query("px") String px) {
		// The catid part of the key is the value sent as xqid. Page 1 with xqid 7 gives
		// "get_houselist_1_7_id".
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

	@Override
	@GET("/api/guandong.php?act=listxiaoqu")
	public ApiResponse<House> getXiaoquList(@Query("p") int page,
			@Query("PageSize") int num, @Query("xqid") int provid,
			@Query("cid") int catid, @Query("mendianid") int mendianid,@Query("pkid")int pkid,
			@Query("keyword") String k, @Query("flag") int flag,
			@Query("qy") String qy, @Query("jg") String jg, @Query("hx")String hx, @Query("gd") String gd,@Query("px") String px) {
		// The catid part of the key is the value sent as cid, while provid goes out as xqid.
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

}
