/*
 * Serves two roles: an instance is a bag of optional String form values that request code fills
 * through setters and reads back through getters, and the static methods inspect a reply's raw
 * text without binding it to a bean. Each reader parses the text afresh through parse, pulls data
 * through getData where it needs it, and maps every case that is not a reply to a fixed result
 * instead of throwing. The readers share no state, so they may be called in any order, and each
 * call costs one full parse of the text.
 */
package com.ralleno.squaredance.model.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the backend: the callers fill the fields they need and the server classes post
 * them as form fields. The static readers answer questions about a reply of the shape
 * {"returnCode":0,"returnMsg":"...","data":{...} or [...]}; text that is not such a reply never
 * throws, it reads as a failed reply without data.
 */
public class MyBaseRequst {

    /** Code given for text that is not a JSON reply, so that callers take their failure path. */
    public static final int CODE_NOT_JSON = -1;

    /**
     * Every value is a String that starts as null, numeric ones such as page, amount and total_num
     * included, so callers pass numbers as text and an unset value stays null.
     */
    private String accesstoken;
    private String action;
    private String address;
    private String age;
    private String aid;
    private String amount;
    private String area;
    private String avatar;
    private String bank_number;
    private String bankid;
    private String bind_device_id;
    private String bindingid;
    private String buid;
    private String cardId;
    private String cardImg;
    private String card_number;
    private String cardholder;
    private String category;
    private String cid;
    private String city;
    private String codenum;
    private String coinsamount;
    private String consignee;
    private String content;
    private String cover;
    private String danceList;
    private String danceage;
    private String data_total;
    private String dealpassword;
    private String desc;
    private String descCard;
    private String describe;
    private String dissertation;
    private String donor;
    private String file;
    private String fileUrl;
    private String giftid;
    private String giftsid;
    private String guid;
    private String id;
    private String idcard;
    private String identification;
    private String idlist;
    private String integral;
    private String invitcode;
    private String lastid;
    private String level_id;
    private String levelid;
    private String mac;
    private String markid;
    private String memberId;
    private String mobile;
    private String msid;
    private String name;
    private String newpass;
    private String nickname;
    private String npage;
    private String oldpass;
    private String openid;
    private String orderType;
    private String order_sn;
    private String page;
    private String path;
    private String pay_type;
    private String pernumber;
    private String phonetype;
    private String playTime;
    private String province;
    private String recid;
    private String region;
    private String registrationid;
    private String resid;
    private String reuid;
    private String searchkey;
    private String sex;
    private String sid;
    private String site;
    private String sourcecategory;
    private String specialty;
    private String sqid;
    private String step;
    private String subtype;
    private String teamCover;
    private String teamDesc;
    private String teamID;
    private String teamName;
    private String teamSlogan;
    private String tel;
    private String title;
    private String token;
    private String total_num;
    private String type;
    private String uid;
    private String umengChannel;
    private String userName;
    /**
     * Held as plain text in the object; toString is not overridden here, so printing the object
     * shows only its class and hash, not this value.
     */
    private String userPass;
    private String verCode;
    private String vid;
    private String videoUrl;
    private String vtype;
    private String sImages;

    /**
     * The getter and setter pairs only store and return: none of them checks, trims or converts,
     * so empty text and null pass through exactly as given.
     */
    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public String getBind_device_id() {
        return bind_device_id;
    }

    public void setBind_device_id(String bind_device_id) {
        this.bind_device_id = bind_device_id;
    }

    public String getBindingid() {
        return bindingid;
    }

    public void setBindingid(String bindingid) {
        this.bindingid = bindingid;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCodenum() {
        return codenum;
    }

    public void setCodenum(String codenum) {
        this.codenum = codenum;
    }

    public String getCoinsamount() {
        return coinsamount;
    }

    public void setCoinsamount(String coinsamount) {
        this.coinsamount = coinsamount;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDanceList() {
        return danceList;
    }

    public String getDanceage() {
        return danceage;
    }

    public void setDanceage(String danceage) {
        this.danceage = danceage;
    }

    public String getData_total() {
        return data_total;
    }

    public void setData_total(String data_total) {
        this.data_total = data_total;
    }

    public String getDealpassword() {
        return dealpassword;
    }

    public void setDealpassword(String dealpassword) {
        this.dealpassword = dealpassword;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescCard() {
        return descCard;
    }

    public void setDescCard(String descCard) {
        this.descCard = descCard;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDissertation() {
        return dissertation;
    }

    public String getDonor() {
        return donor;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getGiftsid() {
        return giftsid;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getIdlist() {
        return idlist;
    }

    public void setIdlist(String idlist) {
        this.idlist = idlist;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getInvitcode() {
        return invitcode;
    }

    public void setInvitcode(String invitcode) {
        this.invitcode = invitcode;
    }

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMarkid() {
        return markid;
    }

    public void setMarkid(String markid) {
        this.markid = markid;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMsid() {
        return msid;
    }

    public void setMsid(String msid) {
        this.msid = msid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewpass() {
        return newpass;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNpage() {
        return npage;
    }

    public void setNpage(String npage) {
        this.npage = npage;
    }

    public String getOldpass() {
        return oldpass;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPernumber() {
        return pernumber;
    }

    public void setPernumber(String pernumber) {
        this.pernumber = pernumber;
    }

    public String getPhonetype() {
        return phonetype;
    }

    public void setPhonetype(String phonetype) {
        this.phonetype = phonetype;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegistrationid() {
        return registrationid;
    }

    public void setRegistrationid(String registrationid) {
        this.registrationid = registrationid;
    }

    public String getResid() {
        return resid;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public String getReuid() {
        return reuid;
    }

    public void setReuid(String reuid) {
        this.reuid = reuid;
    }

    public String getSearchkey() {
        return searchkey;
    }

    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSourcecategory() {
        return sourcecategory;
    }

    public void setSourcecategory(String sourcecategory) {
        this.sourcecategory = sourcecategory;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getSqid() {
        return sqid;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getTeamCover() {
        return teamCover;
    }

    public void setTeamCover(String teamCover) {
        this.teamCover = teamCover;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public void setTeamDesc(String teamDesc) {
        this.teamDesc = teamDesc;
    }

    public String getTeamID() {
        return teamID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamSlogan() {
        return teamSlogan;
    }

    public void setTeamSlogan(String teamSlogan) {
        this.teamSlogan = teamSlogan;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUmengChannel() {
        return umengChannel;
    }

    public void setUmengChannel(String umengChannel) {
        this.umengChannel = umengChannel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVtype() {
        return vtype;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }

    public String getsImages() {
        return sImages;
    }

    public void setsImages(String sImages) {
        this.sImages = sImages;
    }

    /**
     * returnCode of the reply: 0 is success. Text that is not a JSON reply, or a reply without a
     * code, gives -1.
     */
    public static int getReturnCode(String json) {
        // A null or unparsable text yields null from parse, which takes the -1 path at once.
        JSONObject reply = parse(json);
        if (reply == null) {
            return CODE_NOT_JSON;
        }
        // optInt also turns numeric text into a number, so {"returnCode":"0"} counts as success,
        // while {"returnMsg":"ok"} with no code, or a code like "abc", gives -1. A reply whose own
        // returnCode is -1 therefore reads the same as text that is not JSON at all.
        return reply.optInt("returnCode", CODE_NOT_JSON);
    }

    /**
     * returnMsg of the reply, shown as a toast by the callers. Text that is not a JSON reply gives
     * a general error text.
     */
    public static String getReturnMessage(String json) {
        // Parsed separately from getReturnCode, so a caller that asks for both parses the text
        // twice.
        JSONObject reply = parse(json);
        if (reply == null) {
            // Only text that fails to parse gets this fixed message; any parsed reply, success or
            // failure, returns its own returnMsg.
            return "服务器数据异常";
        }
        // A reply without returnMsg gives empty text rather than null, so callers can show it
        // without a null check; a number stored there comes back as its text, 5 as "5".
        return reply.optString("returnMsg", "");
    }

    /**
     * Whether data is a JSON array. The backend sends an empty array when it has nothing to give
     * and an object when it gives a payload (a team, a reward {integral, flowers} ...).
     */
    public static boolean getReturnIsArray(String json) {
        // getData turns missing, null and unparsable data into null, and null is no JSONArray, so
        // those cases answer false just like an object would; false alone does not prove that a
        // payload came. For example {"data":[]} gives true and {"data":{"integral":"5"}} gives
        // false.
        return getData(json) instanceof JSONArray;
    }

    /**
     * Whether the boot reply comes in the shape of SplashArrayBean: its data has no start page, which
     * the backend then sends as an array ("startpageInfo":[]). Otherwise the shape is AppSplashBean.
     */
    public static boolean getReturnSplashIsArray(String json) {
        // The start page key is looked for only inside an object; data that is an array, a plain
        // value, null or missing answers false and is read as the AppSplashBean shape.
        Object data = getData(json);
        if (data instanceof JSONObject) {
            // For example {"data":{"startpageInfo":[]}} gives true,
            // {"data":{"startpageInfo":{"img":"x"}}} gives false, and data without startpageInfo
            // gives false too, because opt returns null then.
            return ((JSONObject) data).opt("startpageInfo") instanceof JSONArray;
        }
        return false;
    }

    /**
     * For list replies whose data is the array of rows: -1 when there is no array (missing, null,
     * an object, or no JSON at all), otherwise the number of rows, so 0 means an empty page.
     */
    public static int getReturnTypeData(String json) {
        // Worked cases: {"data":[{},{}]} gives 2, {"data":[]} gives 0, {"data":{}} gives -1,
        // {"data":null} gives -1 and the text abc gives -1.
        Object data = getData(json);
        if (data instanceof JSONArray) {
            // The length counts every element, whatever its type, so [null, 1] still gives 2.
            return ((JSONArray) data).length();
        }
        return -1;
    }

    /**
     * For home pages (team home, user space) whose data is an object, their header carrying its
     * rows in sourceList: -1 when no data came back, 0 for an empty list, otherwise 1: the object,
     * with any number of rows (none included).
     */
    public static int getHomeReturnTypeData(String json) {
        // Unlike getReturnTypeData, an object is the success shape here, and the rows inside it
        // are not counted.
        Object data = getData(json);
        if (data instanceof JSONObject) {
            // Any object counts, even {} without sourceList, so a 1 does not promise that rows or
            // a header are present.
            return 1;
        }
        // Only an empty array maps to 0: {"data":[]} gives 0, but a non-empty array such as
        // {"data":[1]} gives -1, as do text under data, null data and unparsable input.
        return data instanceof JSONArray && ((JSONArray) data).length() == 0 ? 0 : -1;
    }

    /**
     * For the gift ranking, whose data is an object carrying its rows in ranklist: -1 when data is
     * not an object, otherwise the number of rows (0 when ranklist is missing or empty).
     */
    public static int getGiftReturnTypeData(String json) {
        // For example {"data":{"ranklist":[a,b,c]}} gives 3, {"data":{}} gives 0 and {"data":[]}
        // gives -1.
        return countInObject(getData(json), "ranklist");
    }

    /**
     * Counts the array stored under listName inside an object; listName is only read, never
     * written, so one helper can serve any list key.
     */
    private static int countInObject(Object data, String listName) {
        if (!(data instanceof JSONObject)) {
            return -1;
        }
        // optJSONArray returns null when the key is missing or holds something other than an
        // array, so a ranklist that is an object or text counts as 0 rows, not -1.
        JSONArray list = ((JSONObject) data).optJSONArray(listName);
        return list == null ? 0 : list.length();
    }

    /**
     * data of the reply: a JSONObject, a JSONArray, another value, or null when it is missing,
     * null or the text is not a JSON reply.
     */
    private static Object getData(String json) {
        // isNull is true both for a missing key and for an explicit JSON null, so the two become
        // Java null here.
        JSONObject reply = parse(json);
        if (reply == null || reply.isNull("data")) {
            // Returning Java null rather than org.json's NULL sentinel keeps each caller's
            // instanceof test simple, since null fails every instanceof check.
            return null;
        }
        // Other values, such as a number or text under data, come back as they are, and the
        // callers' instanceof tests then treat them the same as no data.
        return reply.opt("data");
    }

    private static JSONObject parse(String json) {
        // A null reply, such as one that never arrived, is handled here so that no reader throws
        // on it.
        if (json == null) {
            return null;
        }
        try {
            // trim lets leading and trailing whitespace around the object pass; only a top-level
            // object is accepted, so a top-level array, a bare value, empty or blank text throws
            // instead.
            return new JSONObject(json.trim());
        } catch (JSONException e) {
            // The JSONException is swallowed on purpose: the readers rely on null to pick their
            // fixed results, so no exception leaves this class.
            return null;
        }
    }
}
