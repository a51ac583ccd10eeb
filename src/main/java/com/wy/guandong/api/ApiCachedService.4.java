package com.wy.guandong.api;

import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.App;
import com.wy.guandong.bean.Catalog;
import com.wy.guandong.bean.City;
import com.wy.guandong.bean.Config;
import com.wy.guandong.bean.ExpandCourse;
import com.wy.guandong.bean.Knowledge;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.bean.Ordersxm;
import com.wy.guandong.bean.SectionLike;
import com.wy.guandong.bean.Shangkan;
import com.wy.guandong.bean.TcOrders;
import com.wy.guandong.bean.Think;
import com.wy.guandong.bean.User;
import com.wy.guandong.bean.Yongjin;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * API service that calls the raw service and, for list requests, falls back
 * to a locally cached result when a request fails.
 */
public class ApiCachedService implements ApiService {

    /**
     * Every request is delegated to the raw service. This class adds only the cache fallback, so
     * endpoints here match the raw service one to one.
     */
    private ApiService api = ApiClient.getInstance().getRawService();

	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=qq_a_l")
	public void qqLogin(@Field("uid") String openid, @Field("name") String name, @Field("imgurl") String imgurl,
			Callback<ApiResponse<User>> cb) {
		// Asynchronous calls pass straight through with no caching, because the result reaches the
		// caller through the callback, never through this method.
		api.qqLogin(openid,name,imgurl,cb);
	}
	@Override
	@FormUrlEncoded
	@POST("/api/address2.php?act=change")
	public ApiResponse<User> updateProfile(@Field("uid") int id, @Field("bank") String bank, @Field("banknum") String banknum,
			@Field("idnumber") String idnumber, @Field("cardname") String cardname) {
		// Write calls are not cached. A failed request reaches the caller as the RetrofitError
		// thrown by the raw service.
		return api.updateProfile(id,bank,banknum,idnumber,cardname);
	}
	@Override
	@FormUrlEncoded
	@POST("/api/guandong.php?act=change-pw")
	public ApiResponse<Void> changePwd(@Field("pid") String uid, @Field("opw") String opassword,
			@Field("npw") String npassword, @Field("token") String visitcode) {
		return api.changePwd(uid,opassword,npassword,visitcode);
	}
	@Override
	@FormUrlEncoded
	@POST("/api/guandong.php?act=change-paypw")
	public ApiResponse<Void> changePayPwd(@Field("pid") String uid,
			@Field("username") String username,@Field("npw") String newPassword) {
	  return api.changePayPwd(uid,username,newPassword);
	}
	@Override
	@FormUrlEncoded
	@POST("/api/guandong.php?act=find-pw")
	public ApiResponse<Void> findPwd(@Field("uid") String uid, @Field("username") String username,
			@Field("npw") String newPassword) {
		return api.findPwd(uid,username,newPassword);
	}
	@Override
	@GET("/android_service.ashx?action=search2")
	public ApiResponse<ExpandCourse> getExpandCourse(@Query("p") int page,
			@Query("PageSize") int pageSize, @Query("id") int id) {
		// The key combines page and course id. For example, page 1 and id 7 give
		// "get_expand_course_1_id7". Since only page 1 is ever saved, only keys ending in
		// "_1_id<n>" are written.
		final String key = "get_expand_course_" + page+"_id"+id;
		ApiResponse<ExpandCourse> expandCourse = null;
		try {
			// The cache is written only after this call returns. A failed request therefore never
			// overwrites the last good copy.
			expandCourse = api.getExpandCourse(page, pageSize,id);
			// Only the first page is saved, so the cache holds at most one entry per course, not
			// one per page scrolled.
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key,expandCourse);
			}
		} catch (RetrofitError e) {
			// Later pages have nothing saved under their key, so their failures are rethrown
			// rather than looked up.
			if (page == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					// This unchecked cast holds only while this key is written by this method
					// alone, with this same response type.
					expandCourse = (ApiResponse<ExpandCourse>)cacheResult;
				} else {
					// With no cached copy, the caller gets the original network error, as if there
					// were no cache.
					throw e;
				}
			} else {
				throw e;
			}
		}

		return expandCourse;
	}
	@Override
	@GET("/api/guandong.php?act=addresslist")
	public ApiResponse<Address> getAddress(@Query("uid") int uid) {
		
		// There is no paging here, so every successful response replaces the entry for this user.
		// For example, uid 42 uses "get_address_id42".
		final String key = "get_address_id" + uid;
		ApiResponse<Address> address = null;
		try {
			address= api.getAddress(uid);
				// This is saved on every success, so the fallback is always the most recent list
				// that loaded.
				ApiCacheTool.saveResultToCache(key, address);
			
		} catch (RetrofitError e) {
			
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					address= (ApiResponse<Address>)cacheResult;
				} else {
					// On a first failure for this user, nothing is cached yet and the error
					// propagates.
					throw e;
				}
			}
		return address;
		}
	@Override
	@GET("/api/guandong.php?act=cardlist")
	public ApiResponse<Address> getCard(@Query("uid") int uid) {
		// This key differs from the address key only in its "card" part, so both lists for one
		// user are stored side by side.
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
	@Override
	@GET("/api/guandong.php?act=pszlist")
	public ApiResponse<Address> getPsz(@Query("uid") int uid,
			@Query("latitude") String latitude,@Query("lontitude") String lontitude,@Query("keyword") String keyword,
			@Query("change01") String change01,@Query("flag") int flag) {
		// Only uid goes into the key. The other query values do not change which entry is read or
		// written.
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
	@Override
	@GET("/api/guandong.php?act=citylist")
	public ApiResponse<City> getCity(@Query("uid") int uid) {
		
		// There is one cached city list per user. For example, uid 42 uses "get_city_id42".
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
	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=notes_post")
	public ApiResponse<Think> publishThinking(@Field("id") int cid, @Field("uid") int uid, @Field("sid") int sid,
			@Field("times") int times, @Field("intro") String intro, @Field("isopen") int isOpenQuestion,
			@Field("t") int type) {
		// Posting is never cached. A failure surfaces as the RetrofitError from the raw service.
		return api.publishThinking(cid,uid,sid,times,intro,isOpenQuestion,type);
	}

	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=notes_post")
	public ApiResponse<Void> publishThinkComment(@Field("id") int cid, @Field("sid") String sid,
			@Field("parentid") String thinkId, @Field("intro") String intro, @Field("uid") int uid,
			@Field("t") int type) {
		return api.publishThinkComment(cid,sid,thinkId,intro,uid,type);
	}

	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=user_fav_kb")
	public ApiResponse<Void> likeBasicKnowledge(@Field("uid") int uid, @Field("id") int id) {
		return api.likeBasicKnowledge(uid,id);
	}

	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=fav_sec")
	public ApiResponse<Void> likeSection(@Field("uid") int uid, @Field("id") int id, @Field("sid") int sid) {
		return api.likeSection(uid,id,sid);
	}

	@Override
	@GET("/android_service_ex.ashx?action=fav_read")
	public ApiResponse<SectionLike> getLikeSections(@Query("uid") int uid, @Query("id") int id) {
		// The key is per user and per course. For example, uid 3 and id 12 give
		// "fav_read_uid_3_course_12".
		final String key = "fav_read_uid_" + uid +"_course_"+id;
		ApiResponse<SectionLike> sectionLike = null;
		try {
			sectionLike = api.getLikeSections(uid, id);
			// This has no page parameter, so every success overwrites the stored entry.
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

	@Override
	@GET("/android_service.ashx?action=read_knowledge_user")
	public ApiResponse<Knowledge> getLikeKnowledge(@Query("uid") int uid, @Query("p") int page,
			@Query("pagesize") int pagesize) {
		// For example, uid 5 and page 1 format to "read_knowledge_user_uid_5_page_1". Only page 1
		// keys are ever saved.
		final String key = String.format("read_knowledge_user_uid_%d_page_%d", uid, page);
		ApiResponse<Knowledge> likeKnowledge = null;
		try {
			likeKnowledge = api.getLikeKnowledge(uid, page, pagesize);
			// pagesize is not part of the key, so a first page fetched with any page size is
			// stored under the same entry.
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

	@Override
	@GET("/api/index2.php?act=config")
	public ApiResponse<Config> getConfig() {
		// Config is fetched fresh each time, with no fallback. A failed request throws to the
		// caller.
		return api.getConfig();
	}

	@Override
	@GET("/api/index2.php?act=yongjin")
	public ApiResponse<Yongjin> getYongjin(@Query("uid") int uid) {
		return api.getYongjin(uid);
	}

	@Override
	@GET("/android_service.ashx?action=rec_catalogs")
	public ApiResponse<App> getApps() {
		// This is a single fixed key with no parameters, so one entry is shared by every call.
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

	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=user_is_buy")
	public ApiResponse<Void> checkUserIsBuyCourse(@Field("uid") int uid, @Field("id") int id) {
		return api.checkUserIsBuyCourse(uid,id);
	}

	@Override
	@GET("/android_service.ashx?action=user_is_buy")
	public void checkUserIsBuyCourseAsync(@Query("uid") int uid, @Query("id") int id,Callback<ApiResponse<Void>> cb) {
		// This passes straight through. The callback receives success or failure directly from the
		// raw service.
		api.checkUserIsBuyCourseAsync(uid,id,cb);
	}

	@Override
	@FormUrlEncoded
	@POST("/android_service.ashx?action=buy_courses")
	public void buyCourseAsync(@Field("uid") int uid, @Field("id") int id,Callback<ApiResponse<Void>> cb) {
		// This passes straight through, with no cache.
		api.buyCourseAsync(uid,id,cb);
	}

	@Override
	@GET("/android_service.ashx?action=read_knowledge")
	public ApiResponse<Catalog> getCatalogs() {
		// This is a fixed key. The catalog request takes no parameters, so one entry covers all
		// calls.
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

	@Override
	@GET("/api/guandong.php?act=orderspinglunlist")
	public ApiResponse<OrdersPinglun> getOrdersPinglun(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype) {
		// The key uses page and uid only, so flag, pageSize and ztype do not select a separate
		// entry.
		final String key = "get_orderspinglun_" + page+"_id"+uid;
		ApiResponse<OrdersPinglun> ordersPinglun = null;
		try {
			ordersPinglun = api.getOrdersPinglun(page, pageSize, flag,uid,ztype);
			// Only page 1 is stored, which keeps one entry per user for this list.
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

	@Override
	@GET("/api/guandong.php?act=orderspinglunlist2")
	public ApiResponse<OrdersPinglun> getOrdersPinglun2(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype) {
		// The "orderspinglun2_" prefix keeps this list apart from the "orderspinglun_" entries of
		// the same user.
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

	@Override
	@GET("/api/guandong.php?act=orderskefulist2")
	public ApiResponse<OrdersPinglun> getOrdersKefulun2(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("pid") int pid) {
		// The key uses page and uid. pid is not part of it.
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

	@Override
	@GET("/api/tuan2.php?act=ordersxmlist")
	public ApiResponse<Ordersxm> getOrdersxm(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype) {
		// For example, page 1 and uid 8 give "get_ordersxm_1_id8".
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
		// Here flag takes the place that page has in the list methods. Only results with flag 1
		// are saved, and only those fall back to the cache.
		final String key = "get_ordersxm_" + flag+"_id"+uid;
		ApiResponse<Orders> orders_jiayou = null;
		try {
			orders_jiayou = api.addorder_jiayou(flag, uid, ordernum,zzprice,num,mid,st);
			// Results for any other flag value are returned without being stored.
			if (flag == 1) {
				ApiCacheTool.saveResultToCache(key,orders_jiayou);
			}
		} catch (RetrofitError e) {
			if (flag == 1) {
				Object cacheResult = ApiCacheTool.getResultFromCache1(key);
				if (cacheResult != null) {
					orders_jiayou = (ApiResponse<Orders>)cacheResult;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}

		return orders_jiayou;
	}

	@Override
	@GET("/api/tuan2.php?act=listshangkan")
	public ApiResponse<Shangkan> getShangkan(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("gid") int gid) {
		// gid is part of this key, so each uid and gid pair gets its own entry. For example, page
		// 1, uid 3 and gid 9 give "get_shangkan_1_id3_gid9".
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

	@Override
	@GET("/api/tuan2.php?act=yuyueslist2")
	public ApiResponse<Orders> getSOrders(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid) {
		// The key uses page and uid. flag and pageSize do not select a separate entry.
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

	@Override
	@GET("/api/guandong.php?act=orderslist")
	public ApiResponse<Orders> getOrders(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("type") int type) {
		// type is not in the key, so first pages fetched with different types share one entry per
		// user.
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

	@Override
	@GET("/api/guandong.php?act=ordersjflist")
	public ApiResponse<Orders> getOrdersJf(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("type") int type) {
		// The "ordersjf_" prefix separates this list from the plain orders list for the same user.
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

	@Override
	@GET("/api/guandong.php?act=fenleilist")
	public ApiResponse<Leibie_i> getFenleilist(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("mid") int mid) {
		// mid is not part of the key. One first-page entry is kept per user.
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

	@Override
	@GET("/api/guandong.php?act=Mddanorderslist")
	public ApiResponse<Orders> getMddanOrders(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype) {
		// The key uses page and uid. ztype does not select a separate entry.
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

	@Override
	@GET("/api/guandong.php?act=tcorderslist")
	public ApiResponse<TcOrders> getTcOrders(@Query("p") int page, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype) {
		// For example, page 1 and uid 8 give "get_tcorders_1_id8". Only page 1 is saved and read
		// back.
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
}
