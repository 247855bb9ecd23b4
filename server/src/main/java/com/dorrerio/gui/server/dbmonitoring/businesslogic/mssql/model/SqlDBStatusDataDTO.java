/*
 * Carries one storage status row for a database or data file: name, status, total, used and free
 * megabytes, growth, recovery and type, plus file-level sizes and flags. Every accessor stores or
 * returns the field unchanged, with no validation or derivation.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class SqlDBStatusDataDTO {
    private String dbName;
    private String status;
    /**
     * totalMb, usedMb and freeMb are set separately; nothing checks that used plus free equals
     * total.
     */
    private double totalMb;
    private double usedMb;
    private double freeMb;
    private String growthInc;
    private String recovery;
    private String dataType;
    
    /**
     * Returns whatever setPercentageUsed stored; it is not computed from usedMb and totalMb, and
     * it reads 0.0 until set.
     */
    public double getPercentageUsed() {
        return percentageUsed;
    }

    public void setPercentageUsed(double percentageUsed) {
        this.percentageUsed = percentageUsed;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTableSpaceName() {
        return tableSpaceName;
    }

    public void setTableSpaceName(String tableSpaceName) {
        this.tableSpaceName = tableSpaceName;
    }

    public Long getBytes() {
        return bytes;
    }

    public void setBytes(Long bytes) {
        this.bytes = bytes;
    }

    public Long getBlocks() {
        return blocks;
    }

    public void setBlocks(Long blocks) {
        this.blocks = blocks;
    }

    public String getAutoExtensible() {
        return autoExtensible;
    }

    public void setAutoExtensible(String autoExtensible) {
        this.autoExtensible = autoExtensible;
    }

    public Long getMaxBytes() {
        return maxBytes;
    }

    public void setMaxBytes(Long maxBytes) {
        this.maxBytes = maxBytes;
    }

    public Long getMaxBlocks() {
        return maxBlocks;
    }

    public void setMaxBlocks(Long maxBlocks) {
        this.maxBlocks = maxBlocks;
    }

    public Long getIncrementBy() {
        return incrementBy;
    }

    public void setIncrementBy(Long incrementBy) {
        this.incrementBy = incrementBy;
    }

    public Long getUserBytes() {
        return userBytes;
    }

    public void setUserBytes(Long userBytes) {
        this.userBytes = userBytes;
    }

    public Long getUserBlocks() {
        return userBlocks;
    }

    public void setUserBlocks(Long userBlocks) {
        this.userBlocks = userBlocks;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    /**
     * These fields sit below the first accessors, which Java allows. They are not part of
     * toString.
     */
    private double percentageUsed;
    private String fileName;
    private String tableSpaceName;
    /**
     * The size and block counts are boxed Long and stay null until set, unlike the primitive
     * megabyte doubles, which default to 0.0. Unboxing an unset one into long throws
     * NullPointerException.
     */
    private Long bytes;
    private Long blocks;
    private String autoExtensible;
    private Long maxBytes;
    private Long maxBlocks;
    private Long incrementBy;
    private Long userBytes;
    private Long userBlocks;
    private String onlineStatus;

    public String getDataType() {
      return dataType;
    }

    public void setDataType(String dataType) {
      this.dataType = dataType;
    }

    public String getDbName() {
      return dbName;
    }

    public void setDbName(String dbName) {
      this.dbName = dbName;
    }

    public String getStatus() {
      return status;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public double getTotalMb() {
      return totalMb;
    }

    public void setTotalMb(double totalMb) {
      this.totalMb = totalMb;
    }

    public double getUsedMb() {
      return usedMb;
    }

    public void setUsedMb(double usedMb) {
      this.usedMb = usedMb;
    }

    public double getFreeMb() {
      return freeMb;
    }

    public void setFreeMb(double freeMb) {
      this.freeMb = freeMb;
    }

    public String getGrowthInc() {
      return growthInc;
    }

    public void setGrowthInc(String growthInc) {
      this.growthInc = growthInc;
    }

    public String getRecovery() {
      return recovery;
    }

    public void setRecovery(String recovery) {
      this.recovery = recovery;
    }

    @Override
    public String toString() {
      // Prints only the first eight fields, and labels dataType as "dbType".
      return "SqlDBStatusDataDTO [dbName=" + dbName + ", status=" + status + ", totalMb=" + totalMb + ", usedMb="
          + usedMb + ", freeMb=" + freeMb + ", growthInc=" + growthInc + ", recovery=" + recovery + ", dbType="
          + dataType + "]";
    }

}
