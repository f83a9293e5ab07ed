/*
 * Mutable, serializable holder for one car's details: owner, model, registration, make year, frame
 * number, meter reading, purchase date, a server id and a sync flag, each set and read through
 * plain accessors with no checks.
 */
package com.ralvivia.atlas.carspakistan.modals;

import java.io.Serializable;

public class MyCarsModal implements Serializable
{
    private int ID;
    private String OwnerName;
    /**
     * VehicalModel and ServerID are Integer and can be null, while ID and isSynced are int and
     * start at 0 until set.
     */
    private Integer VehicalModel;
    private String RegistrationNo;
    /**
     * Text fields are stored as given; Utils has length checks for similar values (year 4, frame
     * 15, meter 4, purchase date 10 characters), but nothing here calls them.
     */
    private String MakeYear;
    private String FrameNo;
    private String MeterReading;
    private String PurchaseDate;
    private Integer ServerID;
    /**
     * Kept as an int rather than a boolean, and setIsSynced accepts any value.
     */
    private int isSynced;

    public int getID()
    {
        return ID;
    }

    public void setID(int ID)
    {
        this.ID = ID;
    }

    public String getOwnerName()
    {
        return OwnerName;
    }

    public void setOwnerName(String ownerName)
    {
        OwnerName = ownerName;
    }

    public Integer getVehicalModel()
    {
        return VehicalModel;
    }

    public void setVehicalModel(Integer vehicalModel)
    {
        VehicalModel = vehicalModel;
    }

    public String getRegistrationNo()
    {
        return RegistrationNo;
    }

    public void setRegistrationNo(String registrationNo)
    {
        RegistrationNo = registrationNo;
    }

    public String getMakeYear()
    {
        return MakeYear;
    }

    public void setMakeYear(String makeYear)
    {
        MakeYear = makeYear;
    }

    public String getFrameNo()
    {
        return FrameNo;
    }

    public void setFrameNo(String frameNo)
    {
        FrameNo = frameNo;
    }

    public String getMeterReading()
    {
        return MeterReading;
    }

    public void setMeterReading(String meterReading)
    {
        MeterReading = meterReading;
    }

    public String getPurchaseDate()
    {
        return PurchaseDate;
    }

    public void setPurchaseDate(String purchaseDate)
    {
        PurchaseDate = purchaseDate;
    }

    public Integer getServerID()
    {
        return ServerID;
    }

    public void setServerID(Integer serverID)
    {
        ServerID = serverID;
    }

    public int getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
    }
}
