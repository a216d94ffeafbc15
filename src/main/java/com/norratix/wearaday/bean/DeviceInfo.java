/*
 * Collects device model, brand, OS release name and code, and the app's version name and code.
 * toJsonString writes them out as a hand-built JSON object string.
 */
package com.norratix.wearaday.bean;

public class DeviceInfo {

    private String model;
    private String brand;
    private String releaseVersion;
    private String appVersionName;
    private int appVersionCode;

    /**
     * Emits "key":"value", with a trailing comma; every value is quoted, so numbers become JSON
     * strings.
     */
    private String put(String key , String value){
        return "\""+key+"\":\""+value+"\",";
    }
    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public int getRaleaseVersionCode() {
        return raleaseVersionCode;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }


    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRaleaseVersionCode(int raleaseVersionCode) {
        this.raleaseVersionCode = raleaseVersionCode;
    }

    public void setReleaseVersion(String releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

    /**
     * Backs the Raleasе getter and setter; declared here, after the accessors, but initialised to
     * 0 like the other int field.
     */
    private int raleaseVersionCode;

    /**
     * Builds the object from five put entries and a final brand entry without a comma, so the
     * braces close cleanly. For example, appVersionCode 12 yields "appVersionCode":"12". A null
     * field becomes the quoted text "null". Values are inserted without escaping.
     */
    public String toJsonString(){
        StringBuffer sb = new StringBuffer();

        sb.append("{");
        sb.append(put("releaseVersion",""+releaseVersion));
        sb.append(put("raleaseVersionCode",""+raleaseVersionCode));
        sb.append(put("model",""+model));
        sb.append(put("appVersionCode",""+appVersionCode));
        sb.append(put("appVersionName",""+appVersionName));
        sb.append("\"brand\":\""+brand+"\"");
        sb.append("}");
        return sb.toString();
    }
}
