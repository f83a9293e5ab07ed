/*
 * Gson model for a periodic maintenance reply. The outer object carries a success flag, an
 * exception text and a nested Response, which holds mileage-related strings plus lists of repair
 * parts and inspections. Response can also draw either list into a given ViewGroup, one numbered
 * TextView per entry, with rows shaded alternately. Both drawing methods clear the container
 * first, so calling one again replaces its rows rather than appending to them.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import application.MainApplication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.R;

import java.util.List;

public class RetroMaintenancePOJO {

    @SerializedName("is_success")
    @Expose
    private Integer isSuccess;
    @SerializedName("exception")
    @Expose
    private String exception;
    @SerializedName("response")
    @Expose
    private Response response;

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }


    // Repair Parts===============================================

    public class RepPart {

        @SerializedName("pname")
        @Expose
        private String pname;

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

    }


    // INSPECTIONS============================

    public class Inspection {

        @SerializedName("title")
        @Expose
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Values are kept as the server's strings, with no parsing. Both lists stay null unless their
     * keys appear, yet the drawing methods loop over them unchecked, so each must be present
     * first; an empty list just leaves the container empty.
     */
    public class Response {

        @SerializedName("milage")
        @Expose
        private String milage;
        @SerializedName("lrate")
        @Expose
        private String lrate;
        @SerializedName("mtime")
        @Expose
        private String mtime;
        @SerializedName("partID")
        @Expose
        private String partID;
        @SerializedName("repParts")
        @Expose
        private List<RepPart> repParts = null;
        /**
         * Gson matches names case-sensitively, so this key must stay capitalised as "Inspection".
         */
        @SerializedName("Inspection")
        @Expose
        private List<Inspection> inspection = null;

        public String getMilage() {
            return milage;
        }

        public void setMilage(String milage) {
            this.milage = milage;
        }

        public String getLrate() {
            return lrate;
        }

        public void setLrate(String lrate) {
            this.lrate = lrate;
        }

        public String getMtime() {
            return mtime;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public String getPartID() {
            return partID;
        }

        public void setPartID(String partID) {
            this.partID = partID;
        }

        public List<RepPart> getRepParts() {
            return repParts;
        }

        public void setRepParts(List<RepPart> repParts) {
            this.repParts = repParts;
        }

        public List<Inspection> getInspection() {
            return inspection;
        }

        public void setInspection(List<Inspection> inspection) {
            this.inspection = inspection;
        }

        /**
         * A null repParts throws NullPointerException in the loop. Rows are built with the
         * container's context, while the colour resource is read through the application context.
         */
        public void addReparePartsInView(final ViewGroup mainContainer) {

            mainContainer.removeAllViews();

            // The counter is both the printed number and the shading key: row 1 is odd and takes
            // the second colour string, row 2 takes the first, and so on alternately.
            int i = 1;
            for (RepPart part : repParts) {
                TextView text = new TextView(mainContainer.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                text.setLayoutParams(layoutParams);
                text.setPadding(5, 5, 5, 5);
                text.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.black));
                text.setBackgroundColor(Color.parseColor(i % 2 == 0 ? "#EBEDEC" : "#FEFEFE"));

                // For a third part named "Filter" the row reads "3. Filter"; a null pname prints
                // as "3. null" through string concatenation.
                text.setText(String.valueOf(i) + ". " + part.getPname());
                // This replaces the colour set above, so the text is drawn in Color.DKGRAY.
                text.setTextColor(Color.DKGRAY);


                ++i;
                mainContainer.addView(text);
            }
        }

        /**
         * Follows the same steps as addReparePartsInView but labels each row with its title;
         * inspection must be non-null for the same reason.
         */
        public void addInspectionsInView(final ViewGroup mainContainer) {

            mainContainer.removeAllViews();


            int i = 1;
            for (Inspection item : inspection) {
                TextView text = new TextView(mainContainer.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                text.setLayoutParams(layoutParams);
                text.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.black));
                text.setPadding(5, 5, 5, 5);
                text.setBackgroundColor(Color.parseColor(i % 2 == 0 ? "#EBEDEC" : "#FEFEFE"));

                text.setText(String.valueOf(i) + ". " + item.getTitle());
                text.setTextColor(Color.DKGRAY);


                ++i;
                mainContainer.addView(text);
            }
        }
    }

}
