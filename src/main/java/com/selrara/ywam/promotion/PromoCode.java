/*
 * Holds one promotion: its SKU, the code to persist, and an active window built by joining date
 * and time digit strings into start and end numbers. isActiveAt tests a time against that window,
 * with both ends included. An instance starts with valid false and a placeholder user code, both
 * public fields for callers to set.
 */
package com.selrara.ywam.promotion;

public final class PromoCode {
    public final String sku;
    public String promoCodeToPersist;
    private long endMillis;
    public boolean valid;
    private long startMillis;
    public String userEnteredPromoCode;
    private String startTime;
    private String startDate;
    private String endTime;
    private String endDate;
    private PromoHolder holder;

    public PromoCode(String sku, String promoCodeToPersist, String startDate, String startTime, String endDate, String endTime) {
        this.sku = sku;
        this.promoCodeToPersist = promoCodeToPersist;

        this.startDate = startDate;
        this.startTime = startTime;

        this.endDate = endDate;
        this.endTime = endTime;

        userEnteredPromoCode = "never-set";
        holder = new PromoHolder();

        valid = false;

        String startDateTime = startDate + startTime;
        String endDateTime = endDate + endTime;

        // The strings are joined before parsing, e.g. date "20" and time "15" give 2015; non-digit
        // text or a value beyond long range makes the constructor throw NumberFormatException.
        startMillis = Long.parseLong(startDateTime);
        endMillis = Long.parseLong(endDateTime);
    }

    public final boolean isActiveAt(long currentTimeMillisTest) {
        return currentTimeMillisTest >= startMillis && currentTimeMillisTest <= endMillis;
    }

    @Override
    public final String toString() {
        return "Promotion{" +
                "sku='" + sku + '\'' +
                ", promoCodeToPersist='" + promoCodeToPersist + '\'' +
                ", startDateMillis=" + startMillis +
                ", endDateMillis=" + endMillis +
                ", validity=" + valid +
                ", userEnteredPromoCode='" + userEnteredPromoCode + '\'' +
                '}';
    }
}
