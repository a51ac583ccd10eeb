/*
 * Declares the app's HTTP endpoints as a Retrofit 1 interface: a RestAdapter builds an
 * implementation in which each method turns its arguments into one request. Each annotated path
 * already carries a fixed action or act selector in its query string, so Retrofit appends @Query
 * arguments after it with '&'. @FormUrlEncoded methods instead send their @Field arguments as an
 * application/x-www-form-urlencoded POST body. Methods that return ApiResponse block the calling
 * thread until the reply is read and converted, while the void methods taking a Callback return at
 * once and report through it. The interface holds no state, and several endpoints are reached by
 * more than one method, so one server reply may be read into different bean classes.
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
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Orders2;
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
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * Only Retrofit's RestAdapter implements this, through a proxy; every method needs exactly one
 * HTTP-method annotation and every parameter a Field, Query or QueryMap annotation, apart from a
 * trailing Callback, or Retrofit rejects the method. Paths begin with "/" and are resolved against
 * the adapter's endpoint, so this interface never names a host.
 */
public interface ApiService {

	/**
	 * The Java names differ from the wire names: knowledgeId is sent as id and sectionId as sid.
	 * The Void type argument binds no bean to the reply, so callers can only inspect the wrapper.
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=fav_sec")
	public ApiResponse<Void> likeSection(@Field(value = "uid") int uid, @Field(value = "id") int knowledgeId,
			@Field(value = "sid") int sectionId);

	/**
	 * With no arguments the request URL is exactly the annotated path, and the reply is read into
	 * ApiResponse<App>.
	 */
	@GET("/android_service.ashx?action=rec_catalogs")
	public ApiResponse<App> getApps();

	/**
	 * Uses the android_service_ex.ashx handler, not the android_service.ashx used by likeSection.
	 * For uid 7 and knowledgeId 3 the query becomes action=fav_read&uid=7&id=3.
	 */
	@GET("/android_service_ex.ashx?action=fav_read")
	public ApiResponse<SectionLike> getLikeSections(@Query(value = "uid") int uid, @Query(value = "id") int knowledgeId);

	/**
	 * p and pagesize page the list; parentid is a String, unlike the int ids elsewhere, so the
	 * caller passes it already formatted as text.
	 */
	@GET("/android_service_ex.ashx?action=note_comments")
	public ApiResponse<ThinkComment> getThinkComments(@Query(value = "p") int p,
			@Query(value = "pagesize") int pagesize, @Query("parentid") String parentid);

	/**
	 * Shares the notes_post action with publishThinking but sends sid and parentid as text, binds
	 * no bean to the reply, and passes thinkId under the field name id.
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=notes_post")
	public ApiResponse<Void> publishThinkComment(@Field(value = "id") int thinkId, @Field(value = "sid") String type,
			@Field(value = "parentid") String parentid, @Field(value = "intro") String content,
			@Field(value = "uid") int uid, @Field(value = "t") int t);

	/**
	 * The three search methods send identical query keys (p, pagesize, K, id) and differ only in
	 * the search1/2/3 action and result type. The keyword goes under an upper-case K, and because
	 * keys are sent verbatim that case must stay.
	 */
	@GET("/android_service.ashx?action=search1")
	public ApiResponse<ExpandCourse> searchMainCourses(@Query(value = "p") int p, @Query(value = "pagesize") int pagesize,
			@Query(value = "K") String key, @Query("id") int classId);

	/**
	 * Same query shape as searchMainCourses; the reply is also read as ExpandCourse, so only the
	 * action value tells the two apart.
	 */
	@GET("/android_service.ashx?action=search2")
	public ApiResponse<ExpandCourse> searchExpandCourses(@Query(value = "p") int p,
			@Query(value = "pagesize") int pagesize, @Query(value = "K") String key, @Query("id") int classId);

	/**
	 * Same query shape as the other searches, but the reply is read as Knowledge.
	 */
	@GET("/android_service.ashx?action=search3")
	public ApiResponse<Knowledge> searchBasicKnowledges(@Query(value = "p") int p,
			@Query(value = "pagesize") int pagesize, @Query(value = "K") String key, @Query("id") int classId);

	/**
	 * Unlike the .ashx endpoints, paging here uses pageIndex and PageSize with a capital P. Ints
	 * are always sent, so px 0 goes out as px=0 rather than being left off.
	 */
	@GET("/api/guandong.php?act=NewProductlistG")
	public ApiResponse<Product> getNewProductG(@Query(value = "pageIndex") int pageIndex,
			@Query(value = "PageSize") int pageSize, @Query("uid") int uid, @Query("k") String k, @Query(value = "px") int px,@Query(value="classname") String classname);

	/**
	 * Single course details by id; read_course_details takes no uid.
	 */
	@GET("/android_service.ashx?action=read_course_details")
	public ApiResponse<Course> getCourse(@Query(value = "id") int id);

	/**
	 * After p and pagesize, every entry of the map is appended as another key=value pair. A map
	 * key of p or pagesize would therefore be sent a second time rather than replacing the first.
	 */
	@GET("/android_service.ashx?action=read_notes")
	public ApiResponse<Think> getThinks(@Query(value = "p") int p, @Query(value = "pagesize") int pagesize,
			@QueryMap Map<String, String> parameters);

	/**
	 * Sends the same read_knowledge action as getCatalogs, but with paging; the reply is read as
	 * Knowledge rather than Catalog.
	 */
	@GET("/android_service.ashx?action=read_knowledge")
	public ApiResponse<Knowledge> getBasicKnowledges(@Query(value = "p") int p,
			@Query(value = "pagesize") int pagesize);

	/**
	 * Paged knowledge for one user; uid comes first in the query, ahead of p and pagesize.
	 */
	@GET("/android_service.ashx?action=read_knowledge_user")
	public ApiResponse<Knowledge> getLikeKnowledge(@Query(value = "uid") int uid, @Query(value = "p") int p,
			@Query(value = "pagesize") int pagesize);

	/**
	 * Same URL as getBasicKnowledges without paging, so the server's default page is returned and
	 * read into Catalog.
	 */
	@GET("/android_service.ashx?action=read_knowledge")
	public ApiResponse<Catalog> getCatalogs();

	/**
	 * Form POST of the uid and the knowledge id only; nothing but the wrapper is read back.
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=user_fav_kb")
	public ApiResponse<Void> likeBasicKnowledge(@Field("uid") int uid, @Field("id") int id);

	/**
	 * The token travels in the query under the key ttken exactly as written, so it appears in the
	 * full request URL.
	 */
	@GET("/api/guandong.php?act=getuser")
	public ApiResponse<User> getUser(@Query(value = "uid") int uid, @Query(value = "ttken") String ttken);

	/**
	 * Shares notes_post with publishThinkComment but sends int ids, length as times, content as
	 * intro and the isopen flag; the reply is read into Think.
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=notes_post")
	public ApiResponse<Think> publishThinking(@Field(value = "id") int thinkId, @Field(value = "uid") int uid,
			@Field(value = "sid") int knowledgeId, @Field("times") int length, @Field("intro") String content,
			@Field("isopen") int isopen, @Field("t") int t);

	/**
	 * POSTs uid and id as form fields, while checkUserIsBuyCourseAsync reaches the same
	 * user_is_buy action by GET with query parameters.
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=user_is_buy")
	public ApiResponse<Void> checkUserIsBuyCourse(@Field("uid") int userId, @Field("id") int courseId);

	/**
	 * Void return plus a trailing Callback makes this asynchronous: it returns at once and the
	 * callback's success or failure runs on the adapter's callback executor, which on Android
	 * defaults to the main thread.
	 */
	@GET("/android_service.ashx?action=user_is_buy")
	public void checkUserIsBuyCourseAsync(@Query(value = "uid") int userId, @Query(value = "id") int courseId,
			Callback<ApiResponse<Void>> callback);

	/**
	 * Asynchronous like checkUserIsBuyCourseAsync, but sends the purchase as a form POST; the
	 * result reaches only the callback.
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=buy_courses")
	public void buyCourseAsync(@Field("uid") int userId, @Field("id") int courseId,
			Callback<ApiResponse<Void>> callback);

	/**
	 * Asynchronous balance lookup; the Money bean arrives through the callback, not as a return
	 * value.
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=user_balance")
	public void getUserMoneyAsync(@Field("uid") int userId, Callback<ApiResponse<Money>> callback);

	/**
	 * The QQ openId is sent under the field name uid and imgUrl under imgurl; the resulting User
	 * is delivered asynchronously through the callback.
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=qq_a_l")
	public void qqLogin(@Field("uid") String openId, @Field("name") String name, @Field("imgurl") String imgUrl,
			Callback<ApiResponse<User>> callback);

	/**
	 * Overloaded with the openid login further down; Java picks by argument types, so
	 * login("a","b","c","d") posts to act=login, while a call whose second argument is an int
	 * posts to act=loginopenid. version goes out as banben.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=login")
	ApiResponse<User> login(@Field("uid") String uid, @Field("pw") String pwd, @Field("banben") String version,
			@Field("token") String token);

	/**
	 * Differs from findPwd only in letter case yet is a separate method on another script: it
	 * posts uid and pw to address2.php findpwd and reads an ApiRegisterResponse.
	 */
	@FormUrlEncoded
	@POST("/api/address2.php?act=findpwd")
	ApiResponse<ApiRegisterResponse> findpwd(@Field("uid") String uid, @Field("pw") String pwd);

	/**
	 * The referrer id is posted as the text field tuiid alongside phone, pwd and name; the created
	 * account is read back as User.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=register")
	ApiResponse<User> register(@Field("phone") String phone, @Field("pwd") String pwd, @Field("tuiid") String tuiid,
			@Field("name") String name);

	/**
	 * Adds the third-party openid, its int type, a verification vcode and mac to the registration
	 * fields.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=registeropenid")
	ApiResponse<User> registeropenid(@Field("phone") String phone, @Field("name") String name, @Field("pwd") String pwd,
			@Field("vcode") String vcode, @Field("openid") String openid, @Field("type") int type, @Field("mac") String mac);

	/**
	 * Registers two people at once (phone/name and phone2/name2) under one password; spid is an
	 * int, so it is always sent, and the reply is read as Product, not User.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=register2")
	ApiResponse<Product> register2(@Field("phone") String phone, @Field("name") String name,
			@Field("phone2") String phone2, @Field("name2") String name2, @Field("pwd") String pwd,
			@Field("tuiid") String tuiid, @Field("spid") int spid);

	/**
	 * Posts to the find-pw act with newPwd under npw; compare findpwd, which uses another script
	 * and field set.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=find-pw")
	ApiResponse<Void> findPwd(@Field("uid") String uid, @Field("username") String username,
			@Field("npw") String newPwd);

	/**
	 * Sends the old password under opw, the new one under npw and the caller's token; pid
	 * identifies the account.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=change-pw")
	ApiResponse<Void> changePwd(@Field("pid") String pid, @Field("opw") String oldPwd, @Field("npw") String newPwd,
			@Field("token") String token);

	/**
	 * The parameter named pw is posted under the field name username and newPwd under npw; unlike
	 * changePwd no token is sent.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=change-paypw")
	ApiResponse<Void> changePayPwd(@Field("pid") String pid, @Field("username") String pw, @Field("npw") String newPwd);

	/**
	 * Parameterless configuration fetch from index3.php, read into Config.
	 */
	@GET("/api/index3.php?act=config")
	ApiResponse<Config> getConfig();

	/**
	 * Overloaded with the one-argument getShang below, and Java chooses by arity: the
	 * twelve-argument form lists shops via listshang, the id form fetches one via shangview.
	 * mprice and morder are ints, so 0 is sent as "0" rather than omitted.
	 */
	@GET("/api/tuan2.php?act=listshang")
	ApiResponse<Shang> getShang(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query("cid") int cid, @Query("stype") int stype, @Query("k") String k, @Query("uid") int uid,
			@Query("latitude") String latitude, @Query("lontitude") String lontitude, @Query("mkey") String mkey,
			@Query("mprice") int mprice, @Query("morder") int morder, @Query("c") String c);

	/**
	 * Detail of one shop by id; the reply shares the Shang bean with the list call.
	 */
	@GET("/api/tuan2.php?act=shangview")
	ApiResponse<Shang> getShang(@Query(value = "id") int id);

	/**
	 * Coupon list on tuan2.php; sid, cid, mprice, morder and uid are ints and always appear in the
	 * query, while null String values depend on Retrofit's handling.
	 */
	@GET("/api/tuan2.php?act=youhuilist")
	ApiResponse<Youhui> getYouhui(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("k") String k, @Query("mkey") String mkey,
			@Query("mprice") int mprice, @Query("morder") int morder, @Query("uid") int uid, @Query("c") String c);

	/**
	 * Bank accounts of one user, read into Banks.
	 */
	@GET("/api/tuan2.php?act=getbanks")
	public ApiResponse<Banks> getBanks(@Query(value = "uid") int uid);

	/**
	 * Paged vehicle list filtered by uid, keyword k and c.
	 */
	@GET("/api/tuan2.php?act=chelianglist")
	ApiResponse<Cheliang> getCheliang(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query("uid") int uid, @Query("k") String k, @Query("c") String c);

	/**
	 * Paged insurance list filtered by cid, k and c; no uid is sent.
	 */
	@GET("/api/tuan2.php?act=chexianlist")
	ApiResponse<Chexian> getChexian(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query("cid") int cid, @Query("k") String k, @Query("c") String c);

	/**
	 * Paged favourites of a user, read into Cang.
	 */
	@GET("/api/tuan2.php?act=mycang")
	ApiResponse<Cang> getCang(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query("uid") int uid);

	/**
	 * The Java parameter type is sent under the key stype, pIndex as pageIndex and pSize as
	 * PageSize.
	 */
	@GET("/api/tuan2.php?act=mypinglun")
	ApiResponse<Pinglun> getPinglun(@Query(value = "pageIndex") int pIndex, @Query(value = "PageSize") int pSize,
			@Query("uid") int uid, @Query("sid") int sid, @Query(value = "stype") int type);

	/**
	 * Hot favourite products for a user and a mendianid, read as Product.
	 */
	@GET("/api/tuan2.php?act=listcanghot")
	ApiResponse<Product> getCanghot(@Query(value = "uid") int uid, @Query(value = "mendianid") int mendianid);

	/**
	 * List form of getChanpin, overloaded with the one-argument detail form; thirteen parameters
	 * select listchanpin, a single id selects viewchanpin. The key lontitude is spelled as the
	 * server expects and must not be changed.
	 */
	@GET("/api/tuan2.php?act=listchanpin")
	ApiResponse<Product> getChanpin(@Query(value = "pageIndex") int pIndex, @Query(value = "PageSize") int pSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query(value = "k") String k, @Query(value = "uid") int uid,
			@Query(value = "flag") int flag, @Query(value = "latitude") String latitude,
			@Query(value = "lontitude") String lontitude, @Query(value = "mkey") String mkey,
			@Query("mprice") int mprice, @Query(value = "morder") int morder, @Query(value = "c") String c);

	/**
	 * Detail of one product by id only; no uid is sent, unlike getProduct's detail form.
	 */
	@GET("/api/tuan2.php?act=viewchanpin")
	ApiResponse<Product> getChanpin(@Query(value = "id") int id);

	/**
	 * Paged record list filtered by uid, k and c, read into Jilu.
	 */
	@GET("/api/tuan2.php?act=jilulist")
	ApiResponse<Jilu> getJilu(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query("uid") int uid, @Query("k") String k, @Query("c") String c);

	/**
	 * Search list for a user and an int type, read into Xiaoxi; setSousuo writes entries to a
	 * related act.
	 */
	@GET("/api/guandong.php?act=sousuolist")
	ApiResponse<Xiaoxi> getSousuo(@Query(value = "uid") int uid, @Query(value = "type") int type);

	/**
	 * Paged list filtered by flag, uid and gid, read into Shangkan.
	 */
	@GET("/api/tuan2.php?act=listshangkan")
	ApiResponse<Shangkan> getShangkan(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query(value = "flag") int flag, @Query(value = "uid") int uid, @Query(value = "gid") int gid);

	/**
	 * Wallet entries; fType is sent under the one-letter key f.
	 */
	@GET("/api/tuan2.php?act=myqianbao")
	ApiResponse<Qianbao> getQianbaoMy(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query(value = "uid") int uid, @Query(value = "flag") int flag, @Query(value = "f") int fType);

	/**
	 * Same query keys as getQianbaoMy plus year as text, sent to the myqianbaot action.
	 */
	@GET("/api/tuan2.php?act=myqianbaot")
	ApiResponse<Qianbao> getQianbaoT(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query(value = "uid") int uid, @Query(value = "flag") int flag, @Query(value = "f") int fType,
			@Query(value = "year") String year);

	/**
	 * Every filter except uid is a String, so the caller formats dian, day, hongbao and adtype
	 * itself; the reply is read into HeSuan.
	 */
	@GET("/api/tuan2.php?act=gethesuan")
	ApiResponse<HeSuan> getHesuan(@Query(value = "uid") int uid, @Query(value = "dian") String dian,
			@Query(value = "day") String day, @Query(value = "hongbao") String hongbao,
			@Query(value = "adtype") String adtype);

	/**
	 * List form of getGuanggao (ten parameters); the three-argument overload is the detail form.
	 * ggfl is passed as text.
	 */
	@GET("/api/tuan2.php?act=listguanggao")
	ApiResponse<Guanggao> getGuanggao(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query("sid") int sid, @Query("cid") int cid, @Query(value = "k") String k, @Query(value = "uid") int uid,
			@Query(value = "flag") int flag, @Query(value = "latitude") String latitude,
			@Query(value = "lontitude") String lontitude, @Query(value = "ggfl") String ggfl);

	/**
	 * Detail on tuan2.php; getGuanggaoDetail reaches a viewguanggao act on guandong.php instead,
	 * with different keys and result type.
	 */
	@GET("/api/tuan2.php?act=viewguanggao")
	ApiResponse<Guanggao> getGuanggao(@Query(value = "id") int id, @Query("latitude") String latitude,
			@Query("lontitude") String lontitude);

	/**
	 * Paged Q&A list filtered by cid, k and c.
	 */
	@GET("/api/tuan2.php?act=wendalist")
	ApiResponse<Wenda> getWenda(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query("cid") int cid, @Query("k") String k, @Query(value = "c") String c);

	/**
	 * Withdrawal list on tuan2.php read into Tixian; gettixianlist calls a tixianlist act on
	 * guandong.php and reads Integral instead.
	 */
	@GET("/api/tuan2.php?act=tixianlist")
	ApiResponse<Tixian> getTixian(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query("flag") int flag, @Query("uid") int uid);

	/**
	 * Paged project list for a user, filtered by k and c.
	 */
	@GET("/api/tuan2.php?act=xiangmulist")
	ApiResponse<Xiangmu> getXiangmu(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query("uid") int uid, @Query("k") String k, @Query(value = "c") String c);

	/**
	 * List form on tuan2.php; the one-argument overload fetches a single record from address2.php,
	 * and Java resolves the two by argument count.
	 */
	@GET("/api/tuan2.php?act=ordersxmlist")
	ApiResponse<Ordersxm> getOrdersxm(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query(value = "flag") int flag, @Query(value = "uid") int uid, @Query(value = "ztype") int ztype);

	/**
	 * Single record by id from a different script than the list form.
	 */
	@GET("/api/address2.php?act=ordersxmview")
	ApiResponse<Ordersxm> getOrdersxm(@Query(value = "id") int id);

	/**
	 * Query keys match getHongbaoMy exactly; only the action and result bean differ.
	 */
	@GET("/api/tuan2.php?act=myyouhui")
	ApiResponse<Youhui> getYouhuiMy(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query(value = "uid") int uid, @Query(value = "flag") int flag, @Query(value = "leibie") String leibie);

	/**
	 * Same parameters as getYouhuiMy, read into Hongbao.
	 */
	@GET("/api/tuan2.php?act=myhongbao")
	ApiResponse<Hongbao> getHongbaoMy(@Query(value = "pageIndex") int p, @Query(value = "PageSize") int pagesize,
			@Query(value = "uid") int uid, @Query(value = "flag") int flag, @Query(value = "leibie") String leibie);

	/**
	 * Paged tuan2.php list by cid, read into ExpandCourse like the .ashx searches.
	 */
	@GET("/api/tuan2.php?act=list")
	ApiResponse<ExpandCourse> getExpandCourse(@Query(value = "pageIndex") int p,
			@Query(value = "PageSize") int pagesize, @Query("cid") int cid);

	/**
	 * Overloaded with the fourteen-argument postgadd; both post to the same action, and each call
	 * sends only its own fields, so this short form carries title, content and uid.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postgadd")
	public ApiResponse<Common> postgadd(@Field("title") String title, @Field("content") String content,
			@Field("uid") int uid);

	/**
	 * Full advertisement form for the same action; each value is a String except uid, so prices
	 * such as adprice and hbprice are sent exactly as the caller formats them.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postgadd")
	public ApiResponse<Common> postgadd(@Field("adarea") String adarea, @Field("adarea2") String adarea2,
			@Field("admi") String admi, @Field("adtime") String adtime, @Field("adtype") String adtype,
			@Field("content") String content, @Field("adprice") String adprice, @Field("pic") String pic,
			@Field("hbprice") String hbprice, @Field("hbtype") String hbtype, @Field("adggfl") String adggfl,
			@Field("adtitle") String adtitle, @Field("adtel") String adtel, @Field("uid") int uid);

	/**
	 * Posts a project id with an int flag; the reply is read as Common.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=sjxiangmu")
	public ApiResponse<Common> sjxiangmu(@Field("id") int id, @Field("flag") int flag);

	/**
	 * Posts only the order id to tuiorder.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=tuiorder")
	public ApiResponse<Common> tuiorder(@Field("id") int id);

	/**
	 * zids, znums and totalPrice are Strings the caller assembles; the request does not combine
	 * them, so any pairing of ids with quantities must already be encoded in those strings.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=order2")
	public ApiResponse<Orders2> postorder2(@Field("uname") String uname, @Field("mobile") String mobile,
			@Field("address") String address, @Field("content") String content, @Field("ztype") int ztype,
			@Field("zids") String zids, @Field("znums") String znums, @Field("totalPrice") String totalPrice,
			@Field("jhtype") String jhtype, @Field("guige") String guige, @Field("pinlei") String pinlei,
			@Field("uid") int uid);

	/**
	 * Price goes out as text while id, uid and mendianid are ints.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=modxiangmu")
	public ApiResponse<Common> modxiangmu(@Field("id") int id, @Field("title") String title,
			@Field("price") String price, @Field("uid") int uid, @Field("mendianid") int mendianid);

	/**
	 * Posts an amount as text with a target phone number and the sender's uid.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=zhuanqianbao")
	public ApiResponse<Common> zhuanqianbao(@Field("price") String price, @Field("tel") String tel,
			@Field("uid") int uid);

	/**
	 * Posts a coupon id and a target phone number to zhuanyouhui.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=zhuanyouhui")
	public ApiResponse<Common> zhuanyouhui(@Field("id") int id, @Field("tel") String tel);

	/**
	 * Posts only a coupon id to modyouhui.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=modyouhui")
	public ApiResponse<Common> modyouhui(@Field("id") int id);

	/**
	 * Posts the text fields ggti and shuoming with a pic reference, uid and gid.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postshangkan")
	ApiResponse<Common> postshangkan(@Field("ggti") String ggti, @Field("shuoming") String shuoming,
			@Field("uid") int uid, @Field("pic") String pic, @Field("gid") int gid);

	/**
	 * Order action on address2.php, read into Orders2 like postorder2.
	 */
	@FormUrlEncoded
	@POST("/api/address2.php?act=order2do")
	ApiResponse<Orders2> order2do(@Field("id") int id, @Field("flag") int flag);

	/**
	 * Coupon creation; price and yxdate are text, formatted by the caller.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postyouhui")
	ApiResponse<Common> postyouhui(@Field("spggsel") String spggsel, @Field("yhmoban") String yhmoban,
			@Field("price") String price, @Field("shuoming") String shuoming, @Field("yxdate") String yxdate,
			@Field("uid") int uid);

	/**
	 * Java names differ from wire names: fid is sent as flag, mid as stype and pid as id.
	 * postCommon2 shares this action.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postCommon")
	ApiResponse<Common> postCommon(@Field("flag") int fid, @Field("stype") int mid, @Field("id") int pid,
			@Field("uid") int uid);

	/**
	 * Same action and mapping as postCommon, plus a text ids field, so one request can carry a
	 * list the caller has already joined.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postCommon")
	ApiResponse<Common> postCommon2(@Field("flag") int fid, @Field("stype") int mid, @Field("ids") String pids,
			@Field("id") int pid, @Field("uid") int uid);

	/**
	 * Posts a coupon id, uid and password; the reply is read as Youhui, not Common.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=youhuimod")
	ApiResponse<Youhui> youhuimod(@Field("id") int id, @Field("uid") int uid, @Field("pwd") String pwd);

	/**
	 * Differs from postpinglun only by letter case and goes to tuan2.php; ph is sent as content,
	 * flag as stype and pid as sid.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postPinglun")
	ApiResponse<Pinglun> postPinglun(@Field("content") String ph, @Field("stype") int flag, @Field("sid") int pid,
			@Field("uid") int uid);

	/**
	 * Posts only an id to setyouhuiquan.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=setyouhuiquan")
	ApiResponse<Common> setyouhuiquan(@Field("id") int id);

	/**
	 * Posts to weipinshangapi.php with psname under the field intro and an int rid; the reply is
	 * read as Product.
	 */
	@FormUrlEncoded
	@POST("/api/weipinshangapi.php?act=duospxdsdkucun")
	ApiResponse<Product> getKucun(@Field(value = "intro") String psname, @Field(value = "rid") int rid);

	/**
	 * Overloaded with the GET getYunfei further down; a (String, int) call selects this POST, and
	 * a (int, int, String, String) call selects the guandong.php GET.
	 */
	@FormUrlEncoded
	@POST("/api/weipinshangapi.php?act=shangpinxiadanyunfei")
	ApiResponse<Product> getYunfei(@Field(value = "intro") String inginfo, @Field(value = "rid") int rid);

	/**
	 * The Java parameter cid is sent under the field name order_id.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=tuituan")
	ApiResponse<Common> tuituan(@Field("uid") int uid, @Field("order_id") int cid);

	/**
	 * Sends the amount as text with a password and token; the reply is read into Address.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=tixianadd")
	ApiResponse<Address> posttixian(@Field("price") String price, @Field("uid") int uid, @Field("flag") int flag,
			@Field("password") String pwd, @Field("token") String token);

	/**
	 * The parameter ttitle is sent as uname and yzm as price, so a caller must pass the amount in
	 * the second position.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=tixianadd2")
	ApiResponse<Address> posttixian2(@Field("uname") String ttitle, @Field("price") String yzm,
			@Field("phone") String phone, @Field("type") int type, @Field("uid") int uid, @Field("bid") int bid,
			@Field("flag") int flag, @Field("password") String pwd, @Field("token") String token);

	/**
	 * Posts only uid; the reply is read as Address.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=tixianadd3")
	ApiResponse<Address> posttixian3(@Field("uid") int uid);

	/**
	 * Posts a pay password with uid and pid to yuerscore.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=yuerscore")
	ApiResponse<Address> posyuerscore(@Field("paypassword") String paypassword, @Field("uid") int uid,
			@Field("pid") int pid);

	/**
	 * Posts to its own script with the main order number, pay password and uid.
	 */
	@FormUrlEncoded
	@POST("/api/yuezhifu2023.php?act=yuezhifu")
	ApiResponse<Address> posyuerpay(@Field("ordernum_main") String ordernum_main,
			@Field("paypassword") String paypassword, @Field("uid") int uid);

	/**
	 * Posts an id with uid and token to yuer.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=yuer")
	ApiResponse<Common> postyuer(@Field("id") int id, @Field("uid") int uid, @Field("token") String token);

	/**
	 * Every Java name differs from its wire name: bname is sent as uname, bankname as bank, bankid
	 * as bankno and ttime as price.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=yongjintx")
	ApiResponse<YonjinTX> postyongjin(@Field(value = "uname") String bname, @Field(value = "bank") String bankname,
			@Field(value = "bankno") String bankid, @Field(value = "price") String ttime, @Field("uid") int uid);

	/**
	 * Posts an id with an int type to choujiang.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=choujiang")
	ApiResponse<Common> choujiang(@Field(value = "id") int id, @Field(value = "type") int type);

	/**
	 * Posts an item id with uid to jishou.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=jishou")
	ApiResponse<Common> postjishou(@Field(value = "id") int id, @Field(value = "uid") int uid);

	/**
	 * Shares act=order with postordersp, which adds tihuo, lockCode, sprice and sscore. Int fields
	 * such as couponid and psid are always posted, so an absent value must still be an int, e.g. 0
	 * gives couponid=0.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=order")
	ApiResponse<Orders> postorder(@Field(value = "inginfo") String inginfo, @Field(value = "uid") int uid,
			@Field(value = "zids") String zids, @Field(value = "mendianid") int mendianid,
			@Field(value = "znums") String znums, @Field(value = "zprice") String zprice,
			@Field(value = "zprice2") String zprice2, @Field(value = "stype") int stype,
			@Field(value = "zscore") int zscore, @Field(value = "rid") int rid,
			@Field(value = "couponid") int couponid, @Field(value = "psid") int psid,
			@Field(value = "fptype") int fptype, @Field(value = "beizhu") String beizhu,
			@Field(value = "type") int type, @Field(value = "yunfei") String yunfei, @Field(value = "atype") int atype,
			@Field(value = "time") String time);

	/**
	 * The Java oid is sent under the field name id.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=ztihuo")
	ApiResponse<Common> postztihuo(@Field(value = "id") int oid, @Field(value = "uid") int uid);

	/**
	 * ordersid is sent as qid, fenshu as znums and adrid as rid; pprice is a double and goes out
	 * as its Java string, so 19.9 becomes "19.9" and 20 becomes "20.0".
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=addrushorder")
	ApiResponse<Orders> postrushorder(@Field(value = "uid") int uid, @Field(value = "qid") int ordersid,
			@Field(value = "mendianid") int mendianid, @Field(value = "znums") int fenshu,
			@Field(value = "zprice") String zprice, @Field(value = "rid") int adrid,
			@Field(value = "couponid") int couponid, @Field(value = "pname") String pname,
			@Field(value = "pprice") double pprice);

	/**
	 * Posts order id, address id aid and uid to tihuo.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=tihuo")
	ApiResponse<Common> posttihuo(@Field(value = "id") int oid, @Field(value = "aid") int aid,
			@Field(value = "uid") int uid);

	/**
	 * latC is sent as change01; postaddressmod posts the same fields plus the id of the address
	 * being edited.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=address")
	ApiResponse<Address> postaddress(@Field(value = "uname") String uname, @Field(value = "mobile") String mobile,
			@Field(value = "address") String address, @Field(value = "address2") String address2,
			@Field(value = "type") int type, @Field(value = "uid") int uid, @Field(value = "sex") int sex,
			@Field(value = "biaoqian") String biaoqian, @Field(value = "psid") int psid,
			@Field(value = "change01") String latC);

	/**
	 * Identical to postaddress apart from the addressmod action and the extra id field, which is
	 * placed between uid and sex in the Java signature.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=addressmod")
	ApiResponse<Address> postaddressmod(@Field(value = "uname") String uname, @Field(value = "mobile") String mobile,
			@Field(value = "address") String address, @Field(value = "address2") String address2,
			@Field(value = "type") int type, @Field(value = "uid") int uid, @Field(value = "id") int id,
			@Field(value = "sex") int sex, @Field(value = "biaoqian") String biaoqian, @Field(value = "psid") int psid,
			@Field(value = "change01") String latC);

	/**
	 * Posts name, id number, phone and card number with uid.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postbankcode")
	ApiResponse<Address> postbankcode(@Field("uname") String uname, @Field("idnum") String idnum,
			@Field("ph") String ph, @Field("banknum") String banknum, @Field(value = "uid") int uid);

	/**
	 * Extends postbankcode with a verification yzm, idnumv, the txtbank/txtbanknum pairs and an
	 * int bid.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postbankcode2")
	ApiResponse<Address> postbankcode2(@Field("uname") String uname, @Field("idnum") String idnum,
			@Field("ph") String ph, @Field("banknum") String banknum, @Field("uid") int uid,
			@Field("yzm") String yzm, @Field("idnumv") String idnumv, @Field("txtbanknum") String txtbanknum,
			@Field("txtbank") String txtbank, @Field("txtbank2") String txtbank2,
			@Field("txtbanknum2") String txtbanknum2, @Field("bid") int bid);

	/**
	 * Posts feedback text under shuoming, a phone under ph and an int type.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postfankui")
	ApiResponse<Common> postfankui(@Field(value = "shuoming") String shuoming, @Field(value = "ph") String ph,
			@Field(value = "type") int type, @Field(value = "uid") int uid);

	/**
	 * The parameter ph is posted as price.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postduihuan")
	ApiResponse<Common> postduihuan(@Field(value = "price") String ph, @Field(value = "uid") int uid);

	/**
	 * ph is posted as comment, with pid, suid and a picpath reference.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postkefu")
	ApiResponse<Common> postkefu(@Field(value = "comment") String ph, @Field(value = "uid") int uid,
			@Field(value = "pid") int pid, @Field(value = "suid") int suid, @Field(value = "picpath") String picpath);

	/**
	 * Posts id, uid and hid; the reply is read as ShouCang.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=posthdlog")
	ApiResponse<ShouCang> posthdlog(@Field("id") int id, @Field("uid") int uid, @Field("hid") int hid);

	/**
	 * Sex is an int here, while postyuyue sends it as text.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=sexadd")
	ApiResponse<User> postSex(@Field(value = "uid") int uid, @Field(value = "sex") int sex);

	/**
	 * The parameter named sex is sent under fwlm; the two picture paths are references the caller
	 * already holds, as no file is uploaded by this form.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=Sjadd")
	ApiResponse<User> postSj(@Field(value = "uid") int uid, @Field(value = "title") String title,
			@Field(value = "address") String address, @Field(value = "mdtel") String mdtel,
			@Field(value = "fwlm") String sex, @Field(value = "yysj") String yysj, @Field(value = "tel") String tel,
			@Field(value = "lianxir") String lianxir, @Field("banknum") String banknum,
			@Field("yyzzpicpath") String yyzzpicpath, @Field("sfzpicpath") String sfzpicpath);

	/**
	 * Posts a nickname under title with an int flag; postzhuxiao posts the same three fields to
	 * another action.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=nichengadd")
	ApiResponse<User> postNc(@Field(value = "uid") int uid, @Field(value = "title") String nichengname,
			@Field(value = "flag") int flag);

	/**
	 * Same fields as postNc, sent to postzhuxiao.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postzhuxiao")
	ApiResponse<User> postzhuxiao(@Field("uid") int uid, @Field("title") String nichengname,
			@Field("flag") int flag);

	/**
	 * fid and kf are ints, sex is text.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postyuyue")
	ApiResponse<Common> postyuyue(@Field("uid") int uid, @Field("name") String name, @Field("ph") String ph,
			@Field("content") String content, @Field("fid") int fid, @Field("kf") int kf, @Field("sex") String sex);

	/**
	 * GET with coordinates as text under latitude and lontitude, plus keyword and latC under
	 * change01.
	 */
	@GET("/api/guandong.php?act=pszlist")
	public ApiResponse<Address> getPsz(@Query(value = "uid") int uid, @Query(value = "latitude") String latitude,
			@Query(value = "lontitude") String lontitude, @Query(value = "keyword") String keyword,
			@Query(value = "change01") String latC, @Query(value = "flag") int flag);

	/**
	 * The Java parameter field is sent as fid.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postminaibi")
	public ApiResponse<Common> postminaibi(@Field("fid") int field, @Field("uid") int uid, @Field("type") int type);

	/**
	 * cn is sent as chepai and the four pictures cx, sea, pz and jsz as picpath1 to picpath4.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postchebaoxian")
	public ApiResponse<Common> postchebaoxian(@Field("uid") int uid, @Field("name") String name,
			@Field("chepai") String cn, @Field("ph") String ph, @Field("picpath1") String cx,
			@Field("picpath2") String sea, @Field("picpath3") String pz, @Field("picpath4") String jsz,
			@Field("bt1") int bt1, @Field("allselect") String allselect, @Field("allselect2") String allselect2);

	/**
	 * Posts four picture paths and bxz; upbaoming2 posts only the first four fields.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=upbaoming")
	public ApiResponse<Common> upbaoming(@Field("uid") int uid, @Field("name") String name, @Field("cp") String cp,
			@Field("ph") String ph, @Field("picpath1") String picpath1, @Field("picpath2") String picpath2,
			@Field("picpath3") String picpath3, @Field("picpath4") String picpath4, @Field("bxz") String bxz);

	/**
	 * Short form without pictures, sent to the upbaoming2 action.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=upbaoming2")
	public ApiResponse<Common> upbaoming2(@Field("uid") int uid, @Field("name") String name, @Field("cp") String cp,
			@Field("ph") String ph);

	/**
	 * Posts nickname, picture path, int sex and a timer string.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=Xxadd")
	ApiResponse<User> postXx(@Field(value = "uid") int uid, @Field(value = "nc") String nc,
			@Field(value = "picpath") String picpath, @Field(value = "sex") int sex,
			@Field("timer") String timer);

	/**
	 * Posts vehicle data; id and uid are ints, the picture paths are text references.
	 */
	@FormUrlEncoded
	@POST("/api/cheliang2.php?act=cheliangadd")
	public ApiResponse<Common> postCheliang(@Field("id") int id, @Field("uid") int uid, @Field("owner") String owner,
			@Field("chehao") String chehao, @Field("model") String model, @Field("chesbdh") String chesbdh,
			@Field("enginenum") String enginenum, @Field("chepicpath") String chepicpath,
			@Field("jzpicpath") String jzpicpath);

	/**
	 * cp is sent as uname, ph as mobile, tbtime as tbriqi and yyuecontent as content; the reply is
	 * read into OrdersPinglun.
	 */
	@FormUrlEncoded
	@POST("/api/cheliang2.php?act=orderscheadd")
	public ApiResponse<OrdersPinglun> postOrdersche(@Field("uid") int uid, @Field(value = "fenqi") int fenqi,
			@Field(value = "uname") String cp, @Field(value = "mobile") String ph,
			@Field(value = "tbriqi") String tbtime, @Field(value = "zprice") String zprice,
			@Field(value = "content") String yyuecontent, @Field(value = "xianzhong") String xianzhong,
			@Field(value = "ttype") int ttype, @Field(value = "chexianid") int chexianid);

	/**
	 * cp is posted as address and xxx as time.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=Yyadd")
	public ApiResponse<Common> postYy(@Field("uid") int uid, @Field("name") String name, @Field("address") String cp,
			@Field("ph") String ph, @Field("time") String xxx, @Field("fid") int fid);

	/**
	 * cid is sent as mendianid, fid as xiangmuid and jine as zprice.
	 */
	@FormUrlEncoded
	@POST("/api/cheliang2.php?act=ordersxmadd")
	public ApiResponse<Common> postOrdersxm(@Field("uid") int uid, @Field("mendianid") int cid,
			@Field("xiangmuid") int fid, @Field("zprice") String jine);

	/**
	 * tid goes out under Tid with a capital T; the key must keep that case.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=Tcadd")
	public ApiResponse<Common> postTc(@Field("uid") int uid, @Field("remark") String remark,
			@Field("remark2") String remark2, @Field("remark3") String remark3, @Field("taocan") String taocan,
			@Field("zprice") String zprice, @Field("mid") int mid, @Field("Tid") int tid);

	/**
	 * The Java parameter s is posted as content.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postPeisong")
	public ApiResponse<Common> postPeisong(@Field("fid") int fid, @Field("oid") int oid, @Field("title") String title,
			@Field("content") String s, @Field("uid") int uid);

	/**
	 * Posts only uid; the reply is read as Product.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postqiandao")
	public ApiResponse<Product> postqiandao(@Field("uid") int uid);

	/**
	 * Posts uid with a timer string and reads User back.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=timeradd")
	public ApiResponse<User> postTimer(@Field("uid") int uid, @Field("timer") String timer);

	/**
	 * pic2.php has no act selector in its path, so only the form fields travel with the request.
	 */
	@FormUrlEncoded
	@POST("/api/pic2.php")
	ApiResponse<News> postnews(@Field("title") String title, @Field(value = "pic") String pic,
			@Field(value = "cid") int cid, @Field("price") String price, @Field("mobile") String mobile);

	/**
	 * rate is a float sent as its Java string (4.5f becomes "4.5", 5f becomes "5.0"); psname is
	 * sent as comment, rid as oid and fenshu as pid.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postpinglun")
	public ApiResponse<Common> postpinglun(@Field("rate") float rate, @Field("comment") String psname,
			@Field("picpath") String picpath, @Field("uid") int uid, @Field("oid") int rid, @Field("pid") int fenshu);

	/**
	 * Posts an amount as text with uid.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=postchongzhi")
	public ApiResponse<Common> postchongzhi(@Field("price") String price, @Field("uid") int uid);

	/**
	 * Posts an id and an int flag to wjmdorder.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=wjmdorder")
	public ApiResponse<Common> wjmdorder(@Field("id") int id, @Field("flag") int flag);

	/**
	 * getYaoqing2, getCundai and getPutong send the same five keys; only the action and, for some,
	 * the result bean differ.
	 */
	@GET("/api/guandong.php?act=yaoqinglist")
	public ApiResponse<Yaoqing> getYaoqing(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid);

	@FormUrlEncoded
	@POST("/api/guandong.php?act=order")
	ApiResponse<Orders> postordersp(@Field("inginfo") String inginfo, @Field("uid") int uid,
			@Field("zids") String zids, @Field("mendianid") int mendianid, @Field("znums") String znums,
			@Field("zprice") String zprice, @Field("zprice2") String zprice2, @Field("stype") int stype,
			@Field("zscore") int zscore, @Field("rid") int rid, @Field("couponid") int couponid,
			@Field("psid") int psid, @Field("fptype") int fptype, @Field("beizhu") String beizhu,
			@Field("type") int type, @Field("tihuo") String tihuo, @Field("atype") int atype,
			@Field("time") String time, @Field("lockCode") String lockCode, @Field("yunfei") String yunfei,
			@Field("sprice") String sprice,@Field("sscore") int sscore);

	/**
	 * Posts an id and an int flag to jieorder.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=jieorder")
	ApiResponse<Common> jieorder(@Field(value = "id") int id, @Field(value = "flag") int flag);

	/**
	 * Adds the ordernum text to the id and flag.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=jinbiduihuan")
	ApiResponse<Common> jinbiduihuan(@Field(value = "id") int id, @Field(value = "flag") int flag,
			@Field(value = "ordernum") String ordernum);

	/**
	 * getPay, getPay2 and getPay3 send the same uid and ordernum; only the act value differs.
	 */
	@GET("/api/guandong.php?act=getpay")
	public ApiResponse<Common> getPay(@Query(value = "uid") int uid, @Query("ordernum") String ordernum);

	/**
	 * Same query as getPay, sent to getpay2.
	 */
	@GET("/api/guandong.php?act=getpay2")
	public ApiResponse<Common> getPay2(@Query(value = "uid") int uid, @Query("ordernum") String ordernum);

	/**
	 * Same query as getPay, sent to getpay3.
	 */
	@GET("/api/guandong.php?act=getpay3")
	public ApiResponse<Common> getPay3(@Query(value = "uid") int uid, @Query("ordernum") String ordernum);

	/**
	 * Posts an id, uid and title to setlishi.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=setlishi")
	public ApiResponse<Common> setlishi(@Field(value = "id") int id, @Field(value = "uid") int uid,
					   @Field(value = "title") String title);

	/**
	 * Posts uid and cid to setyouhui.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=setyouhui")
	public ApiResponse<Common> setyouhui(@Field(value = "uid") int uid,
										@Field(value = "cid") int cid);

/**
 * GET overload of getYunfei; the token and inginfo travel in the URL rather than a form body.
 */
@GET("/api/guandong.php?act=getyunfei")
public ApiResponse<Product> getYunfei(@Query(value = "uid") int uid, @Query("rid") int rid,@Query(value = "inginfo") String inginfo,@Query("token") String token);

/**
 * id is sent as tid and price is a double, so 10 goes out as "10.0"; a password is posted with the
 * ordernum.
 */
@FormUrlEncoded
@POST("/api/guandong.php?act=setdashang")
public ApiResponse<Product> setDashang(@Field("tid") int id, @Field("uid") int uid, @Field("gid")  int gid, @Field("price") double price ,@Field("pwd") String pwd, @Field("ordernum")String ordernum);

/**
 * Openid overload of login; the int type in the second position is what makes Java pick it.
 */
@FormUrlEncoded
@POST("/api/guandong.php?act=loginopenid")
public ApiResponse<User> login(@Field(value = "openid") String openid,@Field(value = "type") int type,@Field(value = "uuid") String uuid,@Field(value = "banben") String banben);

/**
 * Posts only an account and banben.
 */
@FormUrlEncoded
@POST("/api/guandong.php?act=login_onclick")
public ApiResponse<User> login_onclick(@Field(value = "account") String account,@Field(value = "banben") String banben);

/**
 * Picture list for a cid, read as Product.
 */
@GET("/api/guandong.php?act=shenghuopic")
public ApiResponse<Product> shenghuopic(@Query(value = "cid") int cid);

/**
 * getsinglist_sh takes the same classid but uses its own act.
 */
@GET("/api/guandong.php?act=singlist")
ApiResponse<Sing> getsinglist(@Query("classid") int classid);

/**
 * Discount list; zh, jg and zk are text filters, shiid and type are ints and always sent.
 */
@GET("/api/guandong.php?act=ProductZhekoulist")
ApiResponse<Product> getZhekouProduct(
		@Query(value = "pageIndex") int p,
		@Query(value = "PageSize") int ps,
		@Query(value = "k") String k,
		@Query(value = "type") int type,
		@Query(value = "shiid") int shiid,@Query(value="zh") String zh,@Query(value="jg") String jg,@Query(value="zk") String zk);

/**
 * Banner page selected by pid and key.
 */
@GET("/api/guandong.php?act=zhekoubanner")
ApiResponse<Product> getZhekoubanner(
		@Query(value = "pageIndex") int p,
		@Query(value = "PageSize") int ps,
		@Query(value = "pid") int pid,
		@Query(value = "key") String key);

/**
 * Paged category list by flag, uid and mid, read into Leibie_i.
 */
@GET("/api/guandong.php?act=fenleilist")
ApiResponse<Leibie_i> getFenleilist(
		 @Query(value = "pageIndex") int pageIndex,
		 @Query(value = "PageSize") int pageSize,
		 @Query(value = "flag") int flag,
		 @Query(value = "uid") int uid,
		 @Query(value = "mid") int mid);

// 分享
@FormUrlEncoded
@POST("/api/guandong.php?act=fenxiang")
ApiResponse<Fenxiang> fenxiang(@Field("id") int id);

/**
 * Paged list by int type, keyword k and cid.
 */
@GET("/api/guandong.php?act=RushP")
ApiResponse<Product> getRushP(
		@Query(value = "pageIndex") int p,
		@Query(value = "PageSize") int ps,
		@Query(value = "type") int type,
		@Query(value = "k") String k,
		@Query(value = "cid") int cid);

/**
 * Gift list by int type, k and banben.
 */
@GET("/api/guandong.php?act=listgift")
ApiResponse<Product> getGift(@Query(value = "type") int type,
							  @Query("k") String k,
							  @Query(value = "banben") String banben);

/**
 * Paged history for a user with keyword k and an int px.
 */
@GET("/api/guandong.php?act=Lishilist")
ApiResponse<Product> getLishilist(
		@Query(value = "pageIndex") int p,
		@Query(value = "PageSize") int ps,
		@Query("uid") int uid,
		@Query("k") String k,
		@Query("px") int px);

// 取消收藏
@FormUrlEncoded
@POST("/api/guandong.php?act=shoucangdel")
ApiResponse<ShouCang> delshoucang(
		@Field(value = "id") int id,
		@Field(value = "uid") int uid);

/**
 * Paged list by type and pid; no keyword is sent.
 */
@GET("/api/guandong.php?act=Rush")
ApiResponse<Product> getRush(
		@Query(value = "pageIndex") int p,
		@Query(value = "PageSize") int ps,
		@Query(value = "type") int type,
		@Query("pid") int pid
);

/**
 * Detail via viewrush by id and uid, not an overload of getRush.
 */
@GET("/api/guandong.php?act=viewrush")
ApiResponse<Product> getRush2(
		@Query(value = "id") int id,
		@Query(value="uid") int uid);

/**
 * Hot list selected by flag, mendianid and cid.
 */
@GET("/api/guandong.php?act=listrushhot")
ApiResponse<Product> getRushhot(
		@Query(value = "flag") int flag,
		@Query(value = "mendianid") int mendianid,
		@Query(value = "cid") int cid);

	/**
	 * A GET, so ordernum and zzprice travel in the URL query rather than a form body.
	 */
	@GET("/api/guandong.php?act=addorder_jiayou")
	ApiResponse<Orders> addorder_jiayou(@Query("flag") int flag, @Query("uid") int uid,
			@Query("ordernum") String ordernum, @Query("zzprice") String zzprice, @Query("num") int num,
			@Query("mid") int mid, @Query("st") String st);

	/**
	 * Posts only the address id to addressdel.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=addressdel")
	ApiResponse<Address> deladdress(@Field("id") int id);

	/**
	 * Posts an order id and an int flag to delorder.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=delorder")
	ApiResponse<Common> delorder(@Field("id") int id, @Field("flag") int flag);

	/**
	 * Posts only an id to pinglundel on tuan2.php.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=pinglundel")
	ApiResponse<Common> delpinglun(@Field("id") int id);

	/**
	 * Posts only an id to delxiangmu on tuan2.php.
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=delxiangmu")
	ApiResponse<Common> delxiangmu(@Field("id") int id);

	/**
	 * Posts id and uid; the reply is read as ShouCang.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=zujidel")
	ApiResponse<ShouCang> delzuji(@Field("id") int id, @Field("uid") int uid);

	/**
	 * List by type and cid, read as Product.
	 */
	@GET("/api/guandong.php?act=fangchanlist")
	ApiResponse<Product> fangchanlist(@Query("type") int type, @Query("cid") int cid);

	/**
	 * Paged list by cid, k and c, read into News.
	 */
	@GET("/api/guandong.php?act=aboutlist")
	ApiResponse<News> getAbout(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("k") String k, @Query("c") String c);

	/**
	 * Address list of one user.
	 */
	@GET("/api/guandong.php?act=addresslist")
	ApiResponse<Address> getAddress(@Query("uid") int uid);

	/**
	 * Detail overload: two ints select viewcar, while the thirteen-argument overload selects the
	 * car list.
	 */
	@GET("/api/guandong.php?act=viewcar")
	ApiResponse<Car> getCar(@Query("id") int id, @Query("uid") int uid);

	/**
	 * List form; getCar2 sends the same query to the same URL but reads the reply into Leibie_i
	 * instead of Car.
	 */
	@GET("/api/guandong.php?act=car")
	ApiResponse<Car> getCar(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("type") int type, @Query("key") String key, @Query("zh") String zh, @Query("jg") String jg,
			@Query("cx") String cx, @Query("gd") String gd, @Query("pl") String pl, @Query("cid") int cid,
			@Query("flag") int flag, @Query("hot") int hot, @Query("classid") int classid);

	/**
	 * Same request as the getCar list form, read into Leibie_i.
	 */
	@GET("/api/guandong.php?act=car")
	ApiResponse<Leibie_i> getCar2(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("type") int type, @Query("key") String key, @Query("zh") String zh, @Query("jg") String jg,
			@Query("cx") String cx, @Query("gd") String gd, @Query("pl") String pl, @Query("cid") int cid,
			@Query("flag") int flag, @Query("hot") int hot, @Query("classid") int classid);

	/**
	 * Same keys as getCarList except teshu, and a different act.
	 */
	@GET("/api/guandong.php?act=listcar2")
	ApiResponse<Car> getCar2List(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn);

	/**
	 * Adds the int teshu, always sent, to the listcar2-style keys.
	 */
	@GET("/api/guandong.php?act=listcar")
	ApiResponse<Car> getCarList(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn, @Query("teshu") int teshu);

	/**
	 * Banner page by type and key, read into Car.
	 */
	@GET("/api/guandong.php?act=carbanner")
	ApiResponse<Car> getCarbanner(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("type") int type, @Query("key") String key);

	/**
	 * Card list of one user, read into Address.
	 */
	@GET("/api/guandong.php?act=cardlist")
	ApiResponse<Address> getCard(@Query("uid") int uid);

	/**
	 * The three listcarfenlei methods take only flag and differ by act.
	 */
	@GET("/api/guandong.php?act=listcarfenlei")
	ApiResponse<Product> getCarfenlei(@Query("flag") int flag);

	/**
	 * Same flag query, sent to listcarfenlei2.
	 */
	@GET("/api/guandong.php?act=listcarfenlei2")
	ApiResponse<Product> getCarfenlei2(@Query("flag") int flag);

	/**
	 * Same flag query, sent to listcarfenlei3.
	 */
	@GET("/api/guandong.php?act=listcarfenlei3")
	ApiResponse<Product> getCarfenlei3(@Query("flag") int flag);

	/**
	 * Pages with the key page rather than pageIndex.
	 */
	@GET("/api/guandong.php?act=carhot")
	ApiResponse<Car> getCarhot(@Query("page") int page, @Query("flag") int flag);

	/**
	 * City list for a uid.
	 */
	@GET("/api/guandong.php?act=citylist")
	ApiResponse<City> getCity(@Query("uid") int uid);

	/**
	 * Same five keys as getYaoqing; reply read into Yaoqing.
	 */
	@GET("/api/guandong.php?act=cundailist")
	ApiResponse<Yaoqing> getCundai(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid);

	/**
	 * List by int type only.
	 */
	@GET("/api/guandong.php?act=cxlb_list")
	ApiResponse<Product> getCxlb(@Query("type") int type);

	/**
	 * Detail by id with uid and banben.
	 */
	@GET("/api/guandong.php?act=viewdasai")
	ApiResponse<Product> getDasaiDetail(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben);

	/**
	 * Detail overload selected by two ints; the twelve-argument form lists entries via mainershou.
	 */
	@GET("/api/guandong.php?act=viewershou")
	ApiResponse<House> getErshou(@Query("id") int id, @Query("uid") int uid);

	/**
	 * List form; tid and xqid filter alongside the shared pageIndex/PageSize keys.
	 */
	@GET("/api/guandong.php?act=mainershou")
	ApiResponse<House> getErshou(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("tid") int tid, @Query("xqid") int xqid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn);

	/**
	 * Detail by id and uid, read into Mendian.
	 */
	@GET("/api/guandong.php?act=viewfuwu")
	ApiResponse<Mendian> getFuwuDetail(@Query("id") int id, @Query("uid") int uid);

	/**
	 * Paged list with coordinates sent as text.
	 */
	@GET("/api/guandong.php?act=fuwulist")
	ApiResponse<Mendian> getFuwulist(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("key") String key, @Query("latitude") String latitude,
			@Query("lontitude") String lontitude);

	/**
	 * Reaches viewguanggao on guandong.php and reads Product, unlike the tuan2.php detail form of
	 * getGuanggao.
	 */
	@GET("/api/guandong.php?act=viewguanggao")
	ApiResponse<Product> getGuanggaoDetail(@Query("id") int id, @Query("uid") int uid,
			@Query("banben") String banben);

	/**
	 * The listhot_ methods send type, k and banben; only the act differs.
	 */
	@GET("/api/guandong.php?act=listhot_dasai")
	ApiResponse<Product> getHotDasai(@Query("type") int type, @Query("k") String k, @Query("banben") String banben);

	/**
	 * Same query as getHotDasai, sent to listhot_guanggao.
	 */
	@GET("/api/guandong.php?act=listhot_guanggao")
	ApiResponse<Product> getHotGuanggao(@Query("type") int type, @Query("k") String k,
			@Query("banben") String banben);

	/**
	 * Same query as getHotDasai, sent to listhot_life.
	 */
	@GET("/api/guandong.php?act=listhot_life")
	ApiResponse<Product> getHotLife(@Query("type") int type, @Query("k") String k, @Query("banben") String banben);

	/**
	 * Takes city where the other hot lists take k, and reads News.
	 */
	@GET("/api/guandong.php?act=listhotnew")
	ApiResponse<News> getHotNew(@Query("type") int type, @Query("city") String city, @Query("banben") String banben);

	/**
	 * Takes city like getHotNew but reads Product.
	 */
	@GET("/api/guandong.php?act=listhotpaihang")
	ApiResponse<Product> getHotPaihang(@Query("type") int type, @Query("city") String city,
			@Query("banben") String banben);

	/**
	 * Generic hot list by type, k and banben.
	 */
	@GET("/api/guandong.php?act=listhot")
	ApiResponse<Product> getHotProduct(@Query("type") int type, @Query("k") String k, @Query("banben") String banben);

	/**
	 * Replaces banben with an int tid.
	 */
	@GET("/api/guandong.php?act=listhot2")
	ApiResponse<Product> getHotProduct2(@Query("type") int type, @Query("k") String k, @Query("tid") int tid);

	/**
	 * Same query as getHotProduct, sent to listhotteacher.
	 */
	@GET("/api/guandong.php?act=listhotteacher")
	ApiResponse<Product> getHotTeacher(@Query("type") int type, @Query("k") String k, @Query("banben") String banben);

	/**
	 * Detail overload by id and uid; the four-argument form pages the house list.
	 */
	@GET("/api/guandong.php?act=viewhouse")
	ApiResponse<House> getHouse(@Query("id") int id, @Query("uid") int uid);

	/**
	 * List form by type and key.
	 */
	@GET("/api/guandong.php?act=house")
	ApiResponse<House> getHouse(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("type") int type, @Query("key") String key);

	/**
	 * getHouseHot, getHousehuxing and getTXiaoqu send the same page, hid and lid keys.
	 */
	@GET("/api/guandong.php?act=getHouseHot")
	ApiResponse<House> getHouseHot(@Query("page") int page, @Query("hid") int hid, @Query("lid") int lid);

	/**
	 * Text filters qy, jg, hx, gd and px accompany the int filters.
	 */
	@GET("/api/guandong.php?act=listhouse")
	ApiResponse<House> getHouseList(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("tid") int tid, @Query("xqid") int xqid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("keyword") String keyword, @Query("flag") int flag, @Query("qy") String qy, @Query("jg") String jg,
			@Query("hx") String hx, @Query("gd") String gd, @Query("px") String px);

	/**
	 * Same query as getHouseHot, sent to getHousehuxing.
	 */
	@GET("/api/guandong.php?act=getHousehuxing")
	ApiResponse<House> getHousehuxing(@Query("page") int page, @Query("hid") int hid, @Query("lid") int lid);

	/**
	 * Paged member list read into Xiaoxi.
	 */
	@GET("/api/guandong.php?act=huiyuanlist")
	ApiResponse<Xiaoxi> getHuiyuan(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("k") String k, @Query("c") String c, @Query("flag") int flag,
			@Query("uid") int uid);

	/**
	 * Paged activity list for a user, read into Xiaoxi.
	 */
	@GET("/api/guandong.php?act=huodonglist")
	ApiResponse<Xiaoxi> getHuodonglist(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid);

	/**
	 * getIntegral, getQianbao, getYuer, the paged getYongjin, gettixianlist and getchoujiang all
	 * read Integral, each with its own act and keys.
	 */
	@GET("/api/guandong.php?act=integrallist")
	ApiResponse<Integral> getIntegral(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("k") String k, @Query("c") String c, @Query("cid") int cid);

	/**
	 * The product id is sent under productId.
	 */
	@GET("/api/guandong.php?act=getJiage")
	ApiResponse<Product> getJiage(@Query("productId") int productId, @Query("uid") int uid, @Query("flag") int flag);

	/**
	 * Paged prize list filtered by k and c.
	 */
	@GET("/api/guandong.php?act=jiangpinlist")
	ApiResponse<Jiangpin> getJiangpin(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("k") String k, @Query("c") String c);

	/**
	 * yp and jl are text filters; coordinates are sent as text.
	 */
	@GET("/api/guandong.php?act=jiayou")
	ApiResponse<Jiayou> getJiayou(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("type") int type, @Query("key") String key, @Query("yp") String yp, @Query("jl") String jl,
			@Query("latitude") String latitude, @Query("lontitude") String lontitude);

	/**
	 * Detail read into Mendian rather than Jiayou.
	 */
	@GET("/api/guandong.php?act=viewjiayou")
	ApiResponse<Mendian> getJiayouDetail(@Query("id") int id, @Query("uid") int uid,
			@Query("latitude") String latitude, @Query("lontitude") String lontitude);

	/**
	 * Paged orders of one user, read into Jiayou.
	 */
	@GET("/api/guandong.php?act=jiayouorder")
	ApiResponse<Jiayou> getJiayouorder(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid);

	/**
	 * Adds fid and pid to the shared product-list keys.
	 */
	@GET("/api/guandong.php?act=listlbproduct")
	ApiResponse<Product> getLbProduct(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("fid") int fid,
			@Query("pkid") int pkid, @Query("k") String k, @Query("flag") int flag, @Query("s") String s,
			@Query("c") String c, @Query("p") String p, @Query("cn") String cn, @Query("pid") int pid);

	/**
	 * Leibie_cx and Leibie_m send the same four keys.
	 */
	@GET("/api/guandong.php?act=Leibie_cx")
	ApiResponse<Leibie_i> getLeibiecx(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("type") int type);

	/**
	 * Same query as getLeibiecx, sent to Leibie_m.
	 */
	@GET("/api/guandong.php?act=Leibie_m")
	ApiResponse<Leibie_i> getLeibiem(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("type") int type);

	/**
	 * Detail by id with uid and banben.
	 */
	@GET("/api/guandong.php?act=viewlife")
	ApiResponse<Product> getLifeDetail(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben);

	/**
	 * Both listlifeproducthot methods send the same four keys.
	 */
	@GET("/api/guandong.php?act=listlifeproducthot")
	ApiResponse<Product> getLifeProducthot(@Query("flag") int flag, @Query("mendianid") int mendianid,
			@Query("cid") int cid, @Query("cityid") int cityid);

	/**
	 * Same query as getLifeProducthot, sent to the act ending in 2.
	 */
	@GET("/api/guandong.php?act=listlifeproducthot2")
	ApiResponse<Product> getLifeProducthot2(@Query("flag") int flag, @Query("mendianid") int mendianid,
			@Query("cid") int cid, @Query("cityid") int cityid);

	/**
	 * Banner page by pid and key.
	 */
	@GET("/api/guandong.php?act=lifebanner")
	ApiResponse<Product> getLifebanner(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("pid") int pid, @Query("key") String key);

	/**
	 * Sends mendianid, while getMendian's detail form sends the same kind of id as id.
	 */
	@GET("/api/guandong.php?act=mdview")
	ApiResponse<Mendian> getMd(@Query("mendianid") int mendianid, @Query("uid") int uid);

	/**
	 * Product list with the extra int zhekou.
	 */
	@GET("/api/guandong.php?act=listmdproduct")
	ApiResponse<Product> getMdProduct(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn, @Query("zhekou") int zhekou);

	/**
	 * Paged list by type, mid and keyword k.
	 */
	@GET("/api/guandong.php?act=MdRush")
	ApiResponse<Product> getMdRush(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("type") int type, @Query("mid") int mid, @Query("k") String k);

	/**
	 * The three Md order lists send identical keys; only the act and bean differ.
	 */
	@GET("/api/guandong.php?act=mdrushorderslist")
	ApiResponse<Orders> getMdRushOrders(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype);

	/**
	 * Same query as getMdRushOrders, read into TcOrders.
	 */
	@GET("/api/guandong.php?act=mdtcorderslist")
	ApiResponse<TcOrders> getMdTcOrders(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype);

	/**
	 * Same query as getMdRushOrders, read into Orders.
	 */
	@GET("/api/guandong.php?act=Mddanorderslist")
	ApiResponse<Orders> getMddanOrders(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype);

	/**
	 * Category list by pid and shiid.
	 */
	@GET("/api/guandong.php?act=listmdfenlei")
	ApiResponse<Product> getMdfenlei(@Query("pid") int pid, @Query("shiid") int shiid);

	/**
	 * Detail overload; two ints select mendianview, nine arguments select mendianlist.
	 */
	@GET("/api/guandong.php?act=mendianview")
	ApiResponse<Mendian> getMendian(@Query("id") int id, @Query("uid") int uid);

	/**
	 * List form with coordinates as text.
	 */
	@GET("/api/guandong.php?act=mendianlist")
	ApiResponse<Mendian> getMendian(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("k") String k, @Query("c") String c, @Query("flag") int flag,
			@Query("uid") int uid, @Query("latitude") String latitude, @Query("lontitude") String lontitude);

	/**
	 * The token is sent in the query string.
	 */
	@GET("/api/guandong.php?act=mybank")
	ApiResponse<Product> getMybank(@Query("uid") int uid, @Query("flag") int flag, @Query("banben") String banben,
			@Query("token") String token);

	/**
	 * Adds pid to the getMybank keys.
	 */
	@GET("/api/guandong.php?act=mybank2")
	ApiResponse<Product> getMybank2(@Query("uid") int uid, @Query("pid") int pid, @Query("flag") int flag,
			@Query("banben") String banben, @Query("token") String token);

	/**
	 * Adds rid and num to the getMybank2 keys.
	 */
	@GET("/api/guandong.php?act=mybank3")
	ApiResponse<Product> getMybank3(@Query("uid") int uid, @Query("pid") int pid, @Query("flag") int flag,
			@Query("banben") String banben, @Query("token") String token, @Query("rid") int rid,
			@Query("num") int num);

	/**
	 * Reads NewProductlist88, sending classid and classid2 with k, type, cid and city.
	 */
	@GET("/api/guandong.php?act=NewProductlist88")
	ApiResponse<Product> getNewProduct(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("classid") int classid, @Query("classid2") int classid2,
			@Query("k") String k, @Query("type") int type, @Query("cid") int cid, @Query("city") String city);

	/**
	 * Shared list keys plus shiid, lid and type.
	 */
	@GET("/api/guandong.php?act=newlistproductmain")
	ApiResponse<Product> getNewProductmain(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn, @Query("shiid") int shiid, @Query("lid") int lid,
			@Query("type") int type);

	/**
	 * Detail on tuan2.php; the five-argument overload lists via guandong.php.
	 */
	@GET("/api/tuan2.php?act=viewnewsdetail")
	ApiResponse<News> getNews(@Query("id") int id, @Query("uid") int uid);

	/**
	 * getXiaoxi reaches the same newslist act with only paging and uid, and reads Xiaoxi.
	 */
	@GET("/api/guandong.php?act=newslist")
	ApiResponse<News> getNews(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("k") String k, @Query("uid") int uid);

	/**
	 * Parameterless hot news.
	 */
	@GET("/api/guandong.php?act=newshot")
	ApiResponse<News> getNewsHot();

	/**
	 * List by classid, read as Product.
	 */
	@GET("/api/guandong.php?act=Newsinglist")
	ApiResponse<Product> getNewsing(@Query("classid") int classid);

	/**
	 * Detail overload by id; the five-argument form lists orders.
	 */
	@GET("/api/guandong.php?act=ordersview")
	ApiResponse<Orders> getOrders(@Query("id") int id);

	/**
	 * List form by flag, uid and type.
	 */
	@GET("/api/guandong.php?act=orderslist")
	ApiResponse<Orders> getOrders(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("type") int type);

	/**
	 * Detail overload for ordersjfview.
	 */
	@GET("/api/guandong.php?act=ordersjfview")
	ApiResponse<Orders> getOrdersJf(@Query("id") int id);

	/**
	 * List form for ordersjflist.
	 */
	@GET("/api/guandong.php?act=ordersjflist")
	ApiResponse<Orders> getOrdersJf(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("type") int type);

	/**
	 * Paged list by flag, uid and pid.
	 */
	@GET("/api/guandong.php?act=orderskefulist2")
	ApiResponse<OrdersPinglun> getOrdersKefulun2(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("pid") int pid);

	/**
	 * Detail overload from address2.php; the list form uses guandong.php.
	 */
	@GET("/api/address2.php?act=orderscheview")
	ApiResponse<OrdersPinglun> getOrdersPinglun(@Query("id") int id);

	/**
	 * List form by flag, uid and ztype.
	 */
	@GET("/api/guandong.php?act=orderspinglunlist")
	ApiResponse<OrdersPinglun> getOrdersPinglun(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype);

	/**
	 * Same keys as the getOrdersPinglun list, sent to the act ending in 2.
	 */
	@GET("/api/guandong.php?act=orderspinglunlist2")
	ApiResponse<OrdersPinglun> getOrdersPinglun2(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype);

	/**
	 * Single order view by id.
	 */
	@GET("/api/guandong.php?act=orderstview")
	ApiResponse<Orders> getOrderst(@Query("id") int id);

	/**
	 * Detail by id and uid.
	 */
	@GET("/api/guandong.php?act=plifeview")
	ApiResponse<Product> getPlife(@Query("id") int id, @Query("uid") int uid);

	/**
	 * List overload of getProduct; three arguments with a String banben select the viewproduct
	 * detail.
	 */
	@GET("/api/guandong.php?act=listproduct")
	ApiResponse<Product> getProduct(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn, @Query("shiid") int shiid);

	/**
	 * Detail form, chosen by its (int, int, String) signature.
	 */
	@GET("/api/guandong.php?act=viewproduct")
	ApiResponse<Product> getProduct(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben);

	/**
	 * Shorter product list ending with uid.
	 */
	@GET("/api/guandong.php?act=listproduct2")
	ApiResponse<Product> getProduct2(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("uid") int uid);

	/**
	 * The dasai, guanggao and life product lists share this thirteen-key query.
	 */
	@GET("/api/guandong.php?act=listproductdasai")
	ApiResponse<Product> getProductDasai(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn, @Query("shiid") int shiid);

	/**
	 * Same query as getProductDasai, sent to listproductguanggao.
	 */
	@GET("/api/guandong.php?act=listproductguanggao")
	ApiResponse<Product> getProductGuanggao(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn, @Query("shiid") int shiid);

	/**
	 * Same query as getProductDasai, sent to listproductlife.
	 */
	@GET("/api/guandong.php?act=listproductlife")
	ApiResponse<Product> getProductLife(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn, @Query("shiid") int shiid);

	/**
	 * getProductmdcang sends the same keys to another act.
	 */
	@GET("/api/guandong.php?act=listproductcang")
	ApiResponse<Product> getProductcang(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("flag") int flag, @Query("k") String k);

	/**
	 * Same pid and shiid keys as the two-argument getProductmain.
	 */
	@GET("/api/guandong.php?act=listproductfenlei")
	ApiResponse<Product> getProductfenlei(@Query("pid") int pid, @Query("shiid") int shiid);

	/**
	 * Two-argument overload of getProductmain; the fourteen-argument form pages via
	 * listproductmainpage.
	 */
	@GET("/api/guandong.php?act=listproductmain")
	ApiResponse<Product> getProductmain(@Query("pid") int pid, @Query("shiid") int shiid);

	/**
	 * Paged form including lid.
	 */
	@GET("/api/guandong.php?act=listproductmainpage")
	ApiResponse<Product> getProductmain(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn, @Query("shiid") int shiid, @Query("lid") int lid);

	/**
	 * Same keys as getProductcang.
	 */
	@GET("/api/guandong.php?act=listproductmdcang")
	ApiResponse<Product> getProductmdcang(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("flag") int flag, @Query("k") String k);

	/**
	 * Hot list by flag, mendianid and cid.
	 */
	@GET("/api/guandong.php?act=listPtproducthot")
	ApiResponse<Product> getPtProducthot(@Query("flag") int flag, @Query("mendianid") int mendianid,
			@Query("cid") int cid);

	/**
	 * Same five keys as getYaoqing.
	 */
	@GET("/api/guandong.php?act=putonglist")
	ApiResponse<Yaoqing> getPutong(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid);

	/**
	 * Paged wallet list read into Integral.
	 */
	@GET("/api/guandong.php?act=qianbaolist")
	ApiResponse<Integral> getQianbao(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("k") String k, @Query("uid") int uid);

	/**
	 * Detail overload by id; the five-argument form lists orders.
	 */
	@GET("/api/guandong.php?act=rushordersview")
	ApiResponse<Orders> getRushOrders(@Query("id") int id);

	/**
	 * List form by flag, uid and ztype.
	 */
	@GET("/api/guandong.php?act=rushorderslist")
	ApiResponse<Orders> getRushOrders(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype);

	/**
	 * Reads yuyueslist2 on tuan2.php into Orders.
	 */
	@GET("/api/tuan2.php?act=yuyueslist2")
	ApiResponse<Orders> getSOrders(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid);

	/**
	 * Adds cid2, lid and the text city to the list keys.
	 */
	@GET("/api/guandong.php?act=listshenghuo")
	ApiResponse<Product> getShenghuo(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("cid2") int cid2,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn, @Query("lid") int lid, @Query("city") String city);

	/**
	 * Detail by id and uid.
	 */
	@GET("/api/guandong.php?act=viewshenghuo")
	ApiResponse<Product> getShenghuoDetail(@Query("id") int id, @Query("uid") int uid);

	/**
	 * Ads by cid and lid.
	 */
	@GET("/api/guandong.php?act=listshenghuoad")
	ApiResponse<Product> getShenghuoad(@Query("cid") int cid, @Query("lid") int lid);

	/**
	 * Category list by pid and shiid.
	 */
	@GET("/api/guandong.php?act=listshenghuofenlei")
	ApiResponse<Product> getShenghuofenlei(@Query("pid") int pid, @Query("shiid") int shiid);

	/**
	 * Paged list by cid and type, read into Car.
	 */
	@GET("/api/guandong.php?act=Shouhou")
	ApiResponse<Car> getShouhou(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("type") int type);

	/**
	 * Paged coupons for a product pid.
	 */
	@GET("/api/guandong.php?act=getSpYouhuiList")
	ApiResponse<Youhuiquan> getSpYouhuiquan(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("flag") int flag, @Query("c") String c, @Query("pid") int pid);

	/**
	 * Same keys as getHouseHot.
	 */
	@GET("/api/guandong.php?act=getTXiaoqu")
	ApiResponse<House> getTXiaoqu(@Query("page") int page, @Query("hid") int hid, @Query("lid") int lid);

	/**
	 * Paged package list for a mendianid.
	 */
	@GET("/api/guandong.php?act=taocanlist")
	ApiResponse<Taocan> getTaocan(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("k") String k, @Query("c") String c, @Query("mendianid") int mendianid);

	/**
	 * price is sent as text.
	 */
	@GET("/api/guandong.php?act=taocanxqlist")
	ApiResponse<Taocanxq> getTaocanxq(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("tid") int tid, @Query("price") String price, @Query("mid") int mid);

	/**
	 * Detail overload by id.
	 */
	@GET("/api/guandong.php?act=tcordersview")
	ApiResponse<TcOrders> getTcOrders(@Query("id") int id);

	/**
	 * List form by flag, uid and ztype.
	 */
	@GET("/api/guandong.php?act=tcorderslist")
	ApiResponse<TcOrders> getTcOrders(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("uid") int uid, @Query("ztype") int ztype);

	/**
	 * Detail by id with uid and banben.
	 */
	@GET("/api/guandong.php?act=viewteacher")
	ApiResponse<Product> getTeacherDetail(@Query("id") int id, @Query("uid") int uid,
			@Query("banben") String banben);

	/**
	 * Time list for a mid.
	 */
	@GET("/api/guandong.php?act=listtime")
	ApiResponse<Product> getTime(@Query("mid") int mid);

	/**
	 * Thirteen-argument overload for listtoupiao; the five-argument overload calls toupiaolist.
	 */
	@GET("/api/guandong.php?act=listtoupiao")
	ApiResponse<Product> getToupiao(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn, @Query("shiid") int shiid);

	/**
	 * Shorter list form using a different act.
	 */
	@GET("/api/guandong.php?act=toupiaolist")
	ApiResponse<Product> getToupiao(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("flag") int flag, @Query("k") String k, @Query("uid") int uid);

	/**
	 * Detail by id with uid and banben.
	 */
	@GET("/api/guandong.php?act=viewTv")
	ApiResponse<Product> getTvDetail(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben);

	/**
	 * Paged list for a uid with keyword k.
	 */
	@GET("/api/guandong.php?act=listtv")
	ApiResponse<Product> getTvlist(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("k") String k);

	/**
	 * zprice and inginfo2 are text the caller prepares.
	 */
	@GET("/api/guandong.php?act=useyouhuiquanlist")
	ApiResponse<Youhuiquan> getUseYouhuiquan(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("zprice") String zprice, @Query("uid") int uid, @Query("c") String c,
			@Query("inginfo2") String inginfo2);

	/**
	 * Reads Xianzhong for a uid.
	 */
	@GET("/api/tuan2.php?act=getxianzhong")
	ApiResponse<Xianzhong> getXianzhong(@Query("uid") int uid);

	/**
	 * Same text filters as getHouseList, with xqid and cid.
	 */
	@GET("/api/guandong.php?act=listxiaoqu")
	ApiResponse<House> getXiaoquList(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("xqid") int xqid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("keyword") String keyword, @Query("flag") int flag, @Query("qy") String qy, @Query("jg") String jg,
			@Query("hx") String hx, @Query("gd") String gd, @Query("px") String px);

	/**
	 * Same newslist act as getNews' list form, read into Xiaoxi.
	 */
	@GET("/api/guandong.php?act=newslist")
	ApiResponse<Xiaoxi> getXiaoxi(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid);

	/**
	 * Same five keys as getYaoqing.
	 */
	@GET("/api/guandong.php?act=yaoqinglist2")
	ApiResponse<Yaoqing> getYaoqing2(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("cid") int cid, @Query("flag") int flag, @Query("uid") int uid);

	/**
	 * One-argument overload on index2.php; the six-argument form lists via yongjinlist.
	 */
	@GET("/api/index2.php?act=yongjin")
	ApiResponse<Yongjin> getYongjin(@Query("uid") int uid);

	/**
	 * List form read into Integral.
	 */
	@GET("/api/guandong.php?act=yongjinlist")
	ApiResponse<Integral> getYongjin(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("k") String k, @Query("c") String c, @Query("flag") int flag);

	/**
	 * Paged coupons for a uid, flag and c.
	 */
	@GET("/api/guandong.php?act=youhuiquanlist")
	ApiResponse<Youhuiquan> getYouhuiquan(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("flag") int flag, @Query("c") String c);

	/**
	 * Same keys as getYouhuiquan, read into Orders.
	 */
	@GET("/api/guandong.php?act=youhuiquanlingqulist")
	ApiResponse<Orders> getYouhuiquanlingqu(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("flag") int flag, @Query("c") String c);

	/**
	 * Same keys as getIntegral.
	 */
	@GET("/api/guandong.php?act=yuerlist")
	ApiResponse<Integral> getYuer(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("k") String k, @Query("c") String c, @Query("cid") int cid);

	/**
	 * Shared thirteen-key list query.
	 */
	@GET("/api/guandong.php?act=listzhibo")
	ApiResponse<Product> getZhibo(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("sid") int sid, @Query("cid") int cid, @Query("mendianid") int mendianid, @Query("pkid") int pkid,
			@Query("k") String k, @Query("flag") int flag, @Query("s") String s, @Query("c") String c,
			@Query("p") String p, @Query("cn") String cn, @Query("shiid") int shiid);

	/**
	 * Text filters zh and lx with int cid and flag.
	 */
	@GET("/api/guandong.php?act=getZhongjie")
	ApiResponse<House> getZhongjie(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("type") int type, @Query("key") String key, @Query("zh") String zh, @Query("lx") String lx,
			@Query("cid") int cid, @Query("flag") int flag);

	/**
	 * Paged footprint list by uid, flag and k.
	 */
	@GET("/api/guandong.php?act=listzuji")
	ApiResponse<Product> getZuji(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("flag") int flag, @Query("k") String k);

	/**
	 * Paged list read into Integral.
	 */
	@GET("/api/guandong.php?act=choujianglist")
	ApiResponse<Integral> getchoujiang(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("k") String k, @Query("c") String c);

	/**
	 * The ingclass variants take only uid and differ by act.
	 */
	@GET("/api/guandong.php?act=ingclass")
	ApiResponse<Leibie_i> getingclass(@Query("uid") int uid);

	/**
	 * Same uid query, sent to ingclass2.
	 */
	@GET("/api/guandong.php?act=ingclass2")
	ApiResponse<Leibie_i> getingclass2(@Query("uid") int uid);

	/**
	 * Same uid query, sent to ingclass3.
	 */
	@GET("/api/guandong.php?act=ingclass3")
	ApiResponse<Leibie_i> getingclass3(@Query("uid") int uid);

	/**
	 * Same uid query, sent to ingclass_sh.
	 */
	@GET("/api/guandong.php?act=ingclass_sh")
	ApiResponse<Leibie_i> getingclass_sh(@Query("uid") int uid);

	/**
	 * One-argument overload; it omits classid entirely rather than sending a default.
	 */
	@GET("/api/guandong.php?act=ingclass_cxg")
	ApiResponse<Leibie_i> getingclasscxg(@Query("flag") int flag);

	/**
	 * Two-argument overload that adds classid.
	 */
	@GET("/api/guandong.php?act=ingclass_cxg")
	ApiResponse<Leibie_i> getingclasscxg(@Query("flag") int flag, @Query("classid") int classid);

	/**
	 * Category list by mid.
	 */
	@GET("/api/guandong.php?act=ingmdclass")
	ApiResponse<Leibie_i> getingclassmd(@Query("mid") int mid);

	/**
	 * Category list by uid and cid.
	 */
	@GET("/api/guandong.php?act=ingclasstb")
	ApiResponse<Leibie_i> getingclasstb(@Query("uid") int uid, @Query("cid") int cid);

	/**
	 * Reads a score for an id and uid.
	 */
	@GET("/api/guandong.php?act=getmyscore")
	ApiResponse<Product> getmyscore(@Query("id") int id, @Query("uid") int uid);

	/**
	 * The token is sent in the query string.
	 */
	@GET("/api/guandong.php?act=getphone")
	ApiResponse<Common> getphone(@Query("id") int id, @Query("token") String token);

	/**
	 * Paged video list read into Xiaoxi.
	 */
	@GET("/api/guandong.php?act=getshipin")
	ApiResponse<Xiaoxi> getshipin(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid);

	/**
	 * Same classid key as getsinglist, sent to singlist_sh.
	 */
	@GET("/api/guandong.php?act=singlist_sh")
	ApiResponse<Sing> getsinglist_sh(@Query("classid") int classid);

	/**
	 * Paged list read into Integral.
	 */
	@GET("/api/guandong.php?act=tixianlist")
	ApiResponse<Integral> gettixianlist(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize,
			@Query("uid") int uid, @Query("k") String k, @Query("c") String c);

	/**
	 * Reads Wenda for a uid.
	 */
	@GET("/api/guandong.php?act=getwebsite")
	ApiResponse<Wenda> getwebsite(@Query("uid") int uid);

	/**
	 * Posts text under shuoming with uid and oid.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=posttuihuo")
	ApiResponse<Common> posttuihuo(@Field("shuoming") String shuoming, @Field("uid") int uid, @Field("oid") int oid);

	/**
	 * A GET, yet it submits a title; the title travels in the URL query.
	 */
	@GET("/api/guandong.php?act=setsousuo")
	ApiResponse<Xiaoxi> setSousuo(@Query("uid") int uid, @Query("title") String title);

	/**
	 * GET carrying id, uid and banben.
	 */
	@GET("/api/guandong.php?act=settoupiao")
	ApiResponse<Product> setToupiao(@Query("id") int id, @Query("uid") int uid, @Query("banben") String banben);

	/**
	 * Posts name, phone, uid and province and city text.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=setbaoming")
	ApiResponse<User> setbaoming(@Field("name") String name, @Field("ph") String ph, @Field("uid") int uid,
			@Field("shengfen") String shengfen, @Field("chengshi") String chengshi);

	/**
	 * Posts id, uid and an int type.
	 */
	@FormUrlEncoded
	@POST("/api/guandong.php?act=setcang")
	ApiResponse<Common> setcang(@Field("id") int id, @Field("uid") int uid, @Field("type") int type);

	/**
	 * GET carrying tid, uid and type.
	 */
	@GET("/api/guandong.php?act=setggscore")
	ApiResponse<Product> setggscore(@Query("tid") int tid, @Query("uid") int uid, @Query("type") int type);

	/**
	 * Posts bank, card number, id number and card name to address2.php, reading User back.
	 */
	@FormUrlEncoded
	@POST("/api/address2.php?act=change")
	ApiResponse<User> updateProfile(@Field("uid") int uid, @Field("bank") String bank,
			@Field("banknum") String banknum, @Field("idnumber") String idnumber, @Field("cardname") String cardname);

}
