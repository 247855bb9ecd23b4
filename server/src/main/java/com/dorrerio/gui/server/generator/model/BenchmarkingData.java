/*
 * Describes one benchmarking profile for a generator machine: CPU count, memory, a capacity label,
 * a virtual user range, a session rate range, a cost, an additional cost and a vendor. All fields
 * are private and reached only through accessors. The no-argument constructor gives every field a
 * zero or empty-string value, so a fresh object never returns null. The ten-argument constructor
 * copies its parameters in order, and toString builds a one-line text form for display or logs.
 */
package com.dorrerio.gui.server.generator.model;

public class BenchmarkingData {

    private int numCpu;
    private int memoryGB;
    private String genCapacity;
    private int minVuser;
    private int maxVuser;
    private int minSessionRate;
    private int maxSessionRate;
    private double cost;
    private double additionalCost;
    private String vendor;

    /**
     * Zeros and empty strings rather than nulls, so getters and toString are usable right after
     * construction.
     */
    public BenchmarkingData() {

        numCpu = 0;
        memoryGB = 0;
        genCapacity = "";
        minVuser = 0;
        maxVuser = 0;
        minSessionRate = 0;
        maxSessionRate = 0;
        cost = 0.0;
        additionalCost = 0.0;
        vendor = "";
    }
    /**
     * Parameters are matched by position only; several adjacent ints such as minVuser and maxVuser
     * can be swapped without a compile error. Values are stored as given, so a minimum above its
     * maximum is kept unchanged. The additionalCoast parameter fills the additionalCost field.
     */
    public BenchmarkingData(int numCpu, int memoryGB, String genCapacity, int minVuser, int maxVuser, int minSessionRate, int maxSessionRate, double cost, double additionalCoast, String vendor) {
        this.numCpu = numCpu;
        this.memoryGB = memoryGB;
        this.genCapacity = genCapacity;
        this.minVuser = minVuser;
        this.maxVuser = maxVuser;
        this.minSessionRate = minSessionRate;
        this.maxSessionRate = maxSessionRate;
        this.cost = cost;
        this.additionalCost = additionalCoast;
        this.vendor = vendor;
    }

    public int getNumCpu() {

        return numCpu;
    }


    public void setNumCpu(int numCpu) {
        this.numCpu = numCpu;
    }

    public int getMemoryGB() {
        return memoryGB;
    }

    public void setMemoryGB(int memoryGB) {
        this.memoryGB = memoryGB;
    }

    public String getGenCapacity() {
        return genCapacity;
    }

    public void setGenCapacity(String genCapacity) {
        this.genCapacity = genCapacity;
    }

    public int getMinVuser() {
        return minVuser;
    }

    public void setMinVuser(int minVuser) {
        this.minVuser = minVuser;
    }

    public int getMaxVuser() {
        return maxVuser;
    }

    public void setMaxVuser(int maxVuser) {
        this.maxVuser = maxVuser;
    }

    public int getMinSessionRate() {
        return minSessionRate;
    }

    public void setMinSessionRate(int minSessionRate) {
        this.minSessionRate = minSessionRate;
    }

    public int getMaxSessionRate() {
        return maxSessionRate;
    }

    public void setMaxSessionRate(int maxSessionRate) {
        this.maxSessionRate = maxSessionRate;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    /**
     * This getter and setter pair is named additionalConst yet reads and writes additionalCost, so
     * bean tooling exposes the property as additionalConst.
     */
    public double getAdditionalConst() {
        return additionalCost;
    }

    public void setAdditionalConst(double additionalConst) {
        this.additionalCost = additionalConst;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public String toString() {
        // The label reads "BenchmarkingDataDTO" and the key reads "additionalConst", not the field
        // name. On a fresh object this gives BenchmarkingDataDTO{numCpu=0, memoryGB=0,
        // genCapacity='', minVuser=0, maxVuser=0, minSessionRate=0, maxSessionRate=0, cost=0.0,
        // additionalConst=0.0, vendor=''}.
        return "BenchmarkingDataDTO{" +
                "numCpu=" + numCpu +
                ", memoryGB=" + memoryGB +
                ", genCapacity='" + genCapacity + '\'' +
                ", minVuser=" + minVuser +
                ", maxVuser=" + maxVuser +
                ", minSessionRate=" + minSessionRate +
                ", maxSessionRate=" + maxSessionRate +
                ", cost=" + cost +
                ", additionalConst=" + additionalCost +
                ", vendor='" + vendor + '\'' +
                '}';
    }
}
