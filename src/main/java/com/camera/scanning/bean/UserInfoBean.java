package com.camera.scanning.bean;

/**
 * Account info from /api/app/user/account/info. vipExpireTime is in milliseconds and may be null
 * for non-members.
 */
public class UserInfoBean {
    private String nickName;
    private String phone;
    private String headImgUrl;
    private boolean vip;
    private Long vipExpireTime;

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public boolean isVip() {
        return vip;
    }

    public Long getVipExpireTime() {
        return vipExpireTime;
    }
}
