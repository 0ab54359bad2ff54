/*
 * Carries one day's expense entry as plain fields with a getter and setter each and no logic. Nine
 * amount fields are held as text, and each has its own boolean Poe flag beside it. The amounts are
 * not parsed, summed or checked here. The entry also holds the date, visited location, advance,
 * total, remark, serial number, timestamp and the user's id and name.
 */
package com.welriro.dev6.apl_sales_support.pojos;

public class DailyExpense {

    /**
     * Stored as given; no date format is enforced, so the code that writes and reads it must use
     * the same one.
     */
    String date;
    String visitedLocation;
    /**
     * Amounts are text, not numbers, so callers must parse them before any arithmetic; an unset
     * amount reads back as null.
     */
    String conveyanceAmount;
    /**
     * The second conveyance amount, paired with conveyancePoe2 rather than conveyancePoe.
     */
    String conveyanceAmount2;
    String travellingAmount;
    String petrolAmount;
    String lbAmount;
    String mobileAmount;
    String foodAmount;
    String miscAmount;
    String otherAmount;
    String otherExpenses;
    String advanced;
    /**
     * Set on its own; nothing here derives it from the amounts, so it matches them only if the
     * caller keeps it so.
     */
    String total;
    String remark;
    String userId;
    String userName;

    /**
     * Flags start false until a setter changes them, so a freshly made entry reports no Poe on any
     * line.
     */
    boolean conveyancePoe2;
    boolean conveyancePoe;
    boolean travellingPoe;
    boolean petrolPoe;
    boolean lbPoe;
    boolean mobilePoe;
    boolean foodPoe;
    boolean miscPoe;
    boolean otherPoe;

    public String getConveyanceAmount2() {
        return conveyanceAmount2;
    }

    public void setConveyanceAmount2(String conveyanceAmount2) {
        this.conveyanceAmount2 = conveyanceAmount2;
    }

    public boolean isConveyancePoe2() {
        return conveyancePoe2;
    }

    public void setConveyancePoe2(boolean conveyancePoe2) {
        this.conveyancePoe2 = conveyancePoe2;
    }


    String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }



    /**
     * Kept apart from date and, like it, stored as unparsed text.
     */
    String timeStamp;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }




    public String getConveyanceAmount() {
        return conveyanceAmount;
    }

    public void setConveyanceAmount(String conveyanceAmount) {
        this.conveyanceAmount = conveyanceAmount;
    }

    /**
     * Each Poe getter returns only its own flag; for example, after setFoodPoe(true), isMiscPoe()
     * still returns false.
     */
    public boolean isConveyancePoe() {
        return conveyancePoe;
    }

    public void setConveyancePoe(boolean conveyancePoe) {
        this.conveyancePoe = conveyancePoe;
    }

    public String getTravellingAmount() {
        return travellingAmount;
    }

    public void setTravellingAmount(String travellingAmount) {
        this.travellingAmount = travellingAmount;
    }

    public boolean isTravellingPoe() {
        return travellingPoe;
    }

    public void setTravellingPoe(boolean travellingPoe) {
        this.travellingPoe = travellingPoe;
    }

    public String getPetrolAmount() {
        return petrolAmount;
    }

    public void setPetrolAmount(String petrolAmount) {
        this.petrolAmount = petrolAmount;
    }

    public boolean isPetrolPoe() {
        return petrolPoe;
    }

    public void setPetrolPoe(boolean petrolPoe) {
        this.petrolPoe = petrolPoe;
    }

    public String getLbAmount() {
        return lbAmount;
    }

    public void setLbAmount(String lbAmount) {
        this.lbAmount = lbAmount;
    }

    public boolean isLbPoe() {
        return lbPoe;
    }

    public void setLbPoe(boolean lbPoe) {
        this.lbPoe = lbPoe;
    }

    public String getMobileAmount() {
        return mobileAmount;
    }

    public void setMobileAmount(String mobileAmount) {
        this.mobileAmount = mobileAmount;
    }

    public boolean isMobilePoe() {
        return mobilePoe;
    }

    public void setMobilePoe(boolean mobilePoe) {
        this.mobilePoe = mobilePoe;
    }

    public String getFoodAmount() {
        return foodAmount;
    }

    public void setFoodAmount(String foodAmount) {
        this.foodAmount = foodAmount;
    }

    public boolean isFoodPoe() {
        return foodPoe;
    }

    public void setFoodPoe(boolean foodPoe) {
        this.foodPoe = foodPoe;
    }

    public String getMiscAmount() {
        return miscAmount;
    }

    public void setMiscAmount(String miscAmount) {
        this.miscAmount = miscAmount;
    }

    public boolean isMiscPoe() {
        return miscPoe;
    }

    public void setMiscPoe(boolean miscPoe) {
        this.miscPoe = miscPoe;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public boolean isOtherPoe() {
        return otherPoe;
    }

    public void setOtherPoe(boolean otherPoe) {
        this.otherPoe = otherPoe;
    }

    public String getVisitedLocation() {
        return visitedLocation;
    }

    public void setVisitedLocation(String visitedLocation) {
        this.visitedLocation = visitedLocation;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * otherExpenses is text separate from otherAmount; neither setter touches the other field.
     */
    public String getOtherExpenses() {
        return otherExpenses;
    }

    public void setOtherExpenses(String otherExpenses) {
        this.otherExpenses = otherExpenses;
    }

    /**
     * advanced is stored as text like the amounts and is not subtracted from total here.
     */
    public String getAdvanced() {
        return advanced;
    }

    public void setAdvanced(String advanced) {
        this.advanced = advanced;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * userId and userName are independent fields; setting one does not look up or change the
     * other.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
