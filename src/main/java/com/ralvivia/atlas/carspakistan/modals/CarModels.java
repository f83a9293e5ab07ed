/*
 * Gson-mapped car model record: each field reads one JSON key, several under different Java names
 * (pdf as url, sliderImg as sliderImage, broparts as brochureImage, spart as sparePart), and plain
 * getters and setters expose them. Identity rests on mid alone through equals and hashCode, so
 * collections treat records with the same mid as one. Serializable lets instances be put into
 * Intent extras and Bundles.
 */
package com.ralvivia.atlas.carspakistan.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarModels implements Serializable
{

    /**
     * Being an Integer, mid stays null when the JSON has no "mid" key rather than becoming 0.
     */
    @SerializedName("mid")
    @Expose
    private Integer mid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("mainImg")
    @Expose
    private String mainImg;
    @SerializedName("sliderImg")
    @Expose
    private String sliderImage;
    @SerializedName("backImg")
    @Expose
    private String backImg;

    /**
     * The JSON key is "pdf" although the field and its accessors are named url.
     */
    @SerializedName("pdf")
    @Expose
    private String url;
    /**
     * Being a primitive int, sparePart reads as 0 when "spart" is missing from the JSON.
     */
    @SerializedName("spart")
    @Expose
    private int sparePart;

    /**
     * Kept exactly as received under "pli"; nothing in this class parses it.
     */
    @SerializedName("pli")
    @Expose
    private String partsYearList;

    @SerializedName("plink")
    @Expose
    private String plink;

    @SerializedName("ver")
    @Expose
    private String ver;

    @SerializedName("trans")
    @Expose
    private String trans;
    @SerializedName("broparts")
    @Expose
    private String brochureImage;
    @SerializedName("thmbImg")
    @Expose
    private String thmbImg;

    @SerializedName("ofeatures")
    @Expose
    private String ofeatures;

    @SerializedName("filer")
    @Expose
    private String filer;

    public String getBrochureImage() {
        return brochureImage;
    }

    public void setBrochureImage(String brochureImage) {
        this.brochureImage = brochureImage;
    }

    public String getSliderImage() {
        return sliderImage;
    }

    public void setSliderImage(String sliderImage) {
        this.sliderImage = sliderImage;
    }

    public Integer getMid()
    {
        return mid;
    }

    public void setMid(Integer mid)
    {
        this.mid = mid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getMainImg()
    {
        return mainImg;
    }

    public void setMainImg(String mainImg)
    {
        this.mainImg = mainImg;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public int getSparePart()
    {
        return sparePart;
    }

    public void setSparePart(int sparePart)
    {
        this.sparePart = sparePart;
    }

    /**
     * Two records are equal when their mid values are equal or both null, and every other field is
     * ignored; e.g. two objects with mid 5 but different names are equal, so a HashSet keeps only
     * one.
     */
    @Override
    public boolean equals(Object o)
    {
        if(o instanceof CarModels)
        {
            CarModels obj = (CarModels) o;
            if(mid == null ? obj.getMid() == null : mid.equals(obj.getMid()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches equals by hashing mid alone, with 0 for a null mid, so equal records always share a
     * hash code.
     */
    @Override
    public int hashCode()
    {
        return mid == null ? 0 : mid.hashCode();
    }

    public String getPartsYearList() {
        return partsYearList;
    }

    public void setPartsYearList(String partsYearList) {
        this.partsYearList = partsYearList;
    }

    public String getPlink() {
        return plink;
    }

    public void setPlink(String plink) {
        this.plink = plink;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getOfeatures() {
        return ofeatures;
    }

    public void setOfeatures(String ofeatures) {
        this.ofeatures = ofeatures;
    }

    public String getFiler() {
        return filer;
    }

    public void setFiler(String filer) {
        this.filer = filer;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getThmbImg() {
        return thmbImg;
    }

    public void setThmbImg(String thmbImg) {
        this.thmbImg = thmbImg;
    }
}
