/*
 * Retrofit service interface. Each method names one HTTP endpoint, its parameters become form
 * fields or query parameters, and the reply type decides how the converter reads the body. Calling
 * a method only builds a Call; nothing is sent until that Call is enqueued, as RestCaller does.
 * Paths fall into three groups, "ws/…", "tws/…" and "parts/…", all resolved against the Retrofit
 * base URL. POSTs marked @FormUrlEncoded send their @Field values as a form body; the other
 * methods put their data in the URL.
 */
package com.ralvivia.atlas.carspakistan.retrofit;

import com.ralvivia.atlas.carspakistan.modals.RetroTracksPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroAddNewCarPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroBookDrivePojo;
import com.ralvivia.atlas.carspakistan.pojo.RetroBrandCategoryNamePOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroBrandCategoryPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroBrandPartnerDetailsPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroCheckOutCitiesPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroCitiesPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroComplainPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroDealersPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroDeleteCarPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroDeliveryStatusPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroDestinationsPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroForgetPassPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroLoginPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroMaintenancePOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroModelsPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroNewsPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroOpulentPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroPriceCalculater;
import com.ralvivia.atlas.carspakistan.pojo.RetroRegisterPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroRequestAppointmentPojo;
import com.ralvivia.atlas.carspakistan.pojo.RetroSAPpojo;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsMyOrderPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsOrderDetailPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsOrderPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroSparePartsParentPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroTipsPOJO;
import com.ralvivia.atlas.carspakistan.pojo.RetroUpdateCarPOJO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RestApis {
    /*
    * User End Points Start***************************************************
    * */

    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/customer/register")
    Call<RetroRegisterPOJO> registrationCall(@Field("fname") String fullName,
                                             @Field("email") String email,
                                             @Field("password") String password,
                                             @Field("phone") String phone,
                                             @Field("city") int city,
                                             @Field("model") int model,
                                             @Field("vehReg") String vehReg,
                                             @Field("makeYr") int makeYr,
                                             @Field("platform") String platformType,
                                             @Field("framenb") String frameNo,
                                             @Field("meterR") String meterR,
                                             @Field("pDate") String purchaseDate,
                                             @Field("cnic") String cnic,
                                             @Field("title") String title);

    /**
     * Both credentials travel as form fields in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/customer/login")
    Call<RetroLoginPOJO> loginCall(@Field("email") String email,
                                   @Field("password") String password
    );

    @POST("ws/index.php/api/v1.0/fpass")
    Call<RetroForgetPassPOJO> forgetPassCall(@Query("email") String email);


    /*
    * User End Points End***************************************************
    * */

    /*
    * Customer End Points Start***************************************************
    * */

    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/car/add")
    Call<RetroAddNewCarPOJO> addNewCarCall(@Field("uid") Integer uid,
                                           @Field("owner") String owner,
                                           @Field("model") Integer model,
                                           @Field("vehReg") String vehReg,
                                           @Field("makeYr") String makeYr,
                                           @Field("platform") String platformType,
                                           @Field("framenb") String frameNo,
                                           @Field("meterR") String meterR,
                                           @Field("pDate") String purchaseDate);

    /**
     * The keys differ from the add call ("meterReading", "frameNb", "purchaseDate" against
     * "meterR", "framenb", "pDate"), and the car is chosen by "mcid". Don't copy keys between the
     * two calls.
     */
    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/car/update")
    Call<RetroUpdateCarPOJO> updateCarCall(@Field("mcid") Integer mcid,
                                           @Field("owner") String owner,
                                           @Field("vehReg") String vehReg,
                                           @Field("makeYr") String makeYr,
                                           @Field("meterReading") String meterReading,
                                           @Field("frameNb") String frameNb,
                                           @Field("purchaseDate") String purchaseDate,
                                           @Field("platform") String platform);

    /**
     * The Java parameter is named phoneType but is sent under the "platform" key, as in the other
     * calls.
     */
    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/car/del")
    Call<RetroDeleteCarPOJO> deleteCarCall(@Field("mcid") Integer mcid,
                                           @Field("platform") String phoneType);


    /**
     * The path "carDel" is a separate endpoint from "car/del" above, and it takes "rno" and "cnic"
     * rather than a car id.
     */
    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/carDel")
    Call<RetroDeliveryStatusPOJO> getDeliveryStatusCall(@Field("rno") String rno,
                                                        @Field("cnic") String cnic);

    /*
    * Customer End Points End***************************************************
    * */

    /*
    * Honda News End Points Start***************************************************
    * */

    @GET("ws/index.php/api/v1.0/hmodels")
    Call<RetroModelsPOJO> getModalsListCall();

    /**
     * A parameterless GET; the reply type alone decides how the body is read.
     */
    @GET("ws/index.php/api/v1.0/cities")
    Call<RetroCitiesPOJO> getCitiesListCall();

    @GET("ws/index.php/api/v1.0/destinations")
    Call<RetroDestinationsPOJO> getDestinationsListCall();

    @POST("ws/index.php/api/v1.0/dealers")
    Call<RetroDealersPOJO> getDealersData();

    /**
     * Every field is a String, ids included, so callers convert numeric ids themselves. Ten keys
     * go in the form body, with "demail" separate from "email".
     */
    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/testdrive")
    Call<RetroBookDrivePojo> requestTestDrive(@Field("uid") String uid,
                                              @Field("vid") String vid,
                                              @Field("ddlrid") String ddlrid,
                                              @Field("name") String name,
                                              @Field("email") String email,
                                              @Field("demail") String demail,
                                              @Field("tdate") String tdate,
                                              @Field("ttime") String ttime,
                                              @Field("cityid") String cityid,
                                              @Field("platform") String platform);

    @GET("ws/index.php/api/v1.0/honda/news")
    Call<RetroNewsPOJO> getNewsCall();

    /**
     * As in the test drive call, all values are Strings. The booking date and time go as "bDate"
     * and "bTime" in whatever format the caller builds.
     */
    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/booking")
    Call<RetroRequestAppointmentPojo> requestAppointment(@Field("uid") String uid
            , @Field("vid") String vid
            , @Field("ddlrid") String ddlrid
            , @Field("demail") String demail
            , @Field("purpose") String purpose
            , @Field("other") String other
            , @Field("bDate") String bDate
            , @Field("bTime") String bTime
            , @Field("cityid") String cityid
            , @Field("platform") String platform);

    /*
    * Honda News End Points End***************************************************
    * */
    /*
    * Opulent End Points Start***************************************************
    * */

    @GET("ws/index.php/api/v1.0/opulent")
    Call<RetroOpulentPOJO> getOpulentData();

    /**
     * A parameterless GET like getOpulentData, read into RetroTipsPOJO.
     */
    @GET("ws/index.php/api/v1.0/tips")
    Call<RetroTipsPOJO> getUsefulTips();

    /*
    * Opulent End Points End***************************************************
    * */

    /*
    * Calculate Price End Points Start***************************************************
    * */

    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/price/calculate")
    Call<RetroPriceCalculater> getPriceData(@Field("car") int carID,
                                            @Field("version") String versionID,
                                            @Field("transmission") int transmissionID,
                                            @Field("city") String cityID,
                                            @Field("features") String featuresIDs,
                                            @Field("filer") int checked
    );

    /*
    * Calculate Price End Points End***************************************************
    * */

    /*
    * Maintenance End Points Start***************************************************
    * */
    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/perodic/mant")
    Call<RetroMaintenancePOJO> getMaintenanceData(@Field("milage") String milage);

    /*
    * Maintenance End Points End***************************************************
    * */

    /*
    * SAP End Points Start***************************************************
    * */
    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/customer/chkstats")
    Call<RetroSAPpojo> getSAPData(@Field("cnic") String cnic,
                                  @Field("phone") String phone
    );


    /*
    * SAP End Points End***************************************************
    * */

    /*
    * TBPS Start***************************************************
    * */
    @GET("ws/index.php/api/v1.0/bpcat")
    Call<RetroBrandCategoryPOJO> getCategory();

    /**
     * The int is written as decimal text, so a categoryId of 7 is sent as "cid=7".
     */
    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/bpitems")
    Call<RetroBrandCategoryNamePOJO> getBrandCategoryNames(@Field("cid") int categoryId);

    /**
     * Unlike the category call, the partner id is passed as a String under "id".
     */
    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/bpdetail")
    Call<RetroBrandPartnerDetailsPOJO> getBrandPartnerDetails(@Field("id") String partnerId);

    /*
    * TBPS End***************************************************
    * */

    /*
    * HAE Start***************************************************
    * */
    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/complain")
    Call<RetroComplainPOJO> complainCall(@Field("uid") Integer uid,
                                         @Field("name") String name,
                                         @Field("email") String email,
                                         @Field("contact") String contact,
                                         @Field("dpt") String dpt,
                                         @Field("subject") String subject,
                                         @Field("des") String des,
                                         @Field("platform") String platform);
    /*
    * HAE ENd***************************************************
    * */

    /*
    * Tracker Start***************************************************
    * */

    @GET("tws/index.php/api/v1.0/track")
    Call<RetroTracksPOJO> getTracks();

    /*
    * Tracker END***************************************************
    * */

    @GET("parts/api/Products/browseParts.html")
    Call<RetroSparePartsPOJO> getBrowsePartsCall(@Query("Year") String makeYear
            , @Query("Model") String model, @Query("Ver") String ver, @Query("Milage") String milage);

    /**
     * Parts shop paths start with "parts/" and share the base URL with the "ws/" services.
     */
    @GET("parts/api/Categories/second_formate")
    Call<RetroSparePartsParentPOJO> getParentsCall();

    /**
     * Uses the same four query keys and reply type as getBrowsePartsCall, but under
     * "parts/index.php/api" rather than "parts/api". Keys are appended in parameter order: Year,
     * Model, Ver, Milage.
     */
    @GET("parts/index.php/api/Products/mulParts.html?")
    Call<RetroSparePartsPOJO> getOtherModelCall(@Query("Year") String makeYear
            , @Query("Model") String model, @Query("Ver") String ver, @Query("Milage") String milage);

    /**
     * Only the model and year are sent here, and the reply is read as the same RetroSparePartsPOJO
     * as the browse calls.
     */
    @GET("parts/api/Products/ModelParts")
    Call<RetroSparePartsPOJO> getModelsCall(@Query("Model") String modal,
                                            @Query("Year") String year);

    /**
     * The category id goes in the query as "c_id". An int cannot be null, so this key is always
     * sent.
     */
    @GET("parts/api/Products/byCategory")
    Call<RetroSparePartsPOJO> getCategoriesCall(@Query("c_id") int categoryId);

    /**
     * No filters at all; the reply shares RetroSparePartsPOJO with the filtered calls.
     */
    @GET("parts/api/Products")
    Call<RetroSparePartsPOJO> getGenericParts();

    /**
     * The int weight is sent as the "weight" query key, and the cities returned are read into
     * RetroCheckOutCitiesPOJO.
     */
    @GET("parts/api/cities")
    Call<RetroCheckOutCitiesPOJO> getCheckOutCities(@Query("weight") int weigth);

    /**
     * The whole cart travels as one string under "order_items", so the caller must serialise it
     * before calling. The account email and password, name, address, phone, city, "md_type" and
     * platform follow as form fields.
     */
    @FormUrlEncoded
    @POST("parts/api/Orders/makeOrder")
    Call<RetroSparePartsOrderPOJO> getOrderCall(@Field("order_items") String cartData
            , @Field("email") String email
            , @Field("password") String password
            , @Field("first_name") String firstName
            , @Field("last_name") String lastName
            , @Field("address") String address
            , @Field("phone") String phone
            , @Field("city") String city
            , @Field("md_type") String mdType
            , @Field("platform") String platform);

    /**
     * A GET with both the tracking and order numbers in the query. The reply reuses the order
     * reply type and its SparePartCartModal list.
     */
    @GET("parts/api/orders/Track")
    Call<RetroSparePartsOrderPOJO> getTrackOrderCall(@Query("tracking_number") String trackNumber,
                                                     @Query("order_number") String orderNumber);

    /**
     * Orders are listed by sending the account email and password as form fields.
     */
    @FormUrlEncoded
    @POST("parts/api/Orders/listAll")
    Call<RetroSparePartsMyOrderPOJO> getOrderList(@Field("email") String email,
                                                  @Field("password") String password
    );

    /**
     * Sends the same credentials as the list call plus "order_id", which selects one order's
     * detail.
     */
    @FormUrlEncoded
    @POST("parts/api/Orders/detail")
    Call<RetroSparePartsOrderDetailPOJO> getOrderListDisplay(@Field("email") String email,
                                                             @Field("password") String password,
                                                             @Field("order_id") String orderId);

    /**
     * The contact form also reads its reply as RetroSparePartsOrderPOJO, and "first_name" is the
     * only name part sent.
     */
    @FormUrlEncoded
    @POST("parts/api/Contactus")
    Call<RetroSparePartsOrderPOJO> getContactUsCall(@Field("first_name") String fName,
                                                    @Field("email") String email
            , @Field("phone") String phone
            , @Field("message") String message);


    /*
    * Spare Part NH Start***************************************************
    * */

    @FormUrlEncoded
    @POST("ws/index.php/api/v1.0/spareparts")
    Call<RetroSparePartPOJO> getSpareParts(@Field("vid") int vid);


    /*
    * Spare Part NH END***************************************************
    * */
}
