/*
 * Holds one benchmarking record for a load generator: CPU count, memory in gigabytes, a capacity
 * label, minimum and maximum virtual-user counts and session rates, a cost, an additional cost and
 * a vendor. Every field starts at zero or an empty string, so an object from the no-argument
 * constructor returns no nulls until a setter or the full constructor passes one in. Values are
 * stored exactly as given, and nothing checks that a minimum stays at or below its maximum or that
 * counts and costs are non-negative.
 */
package com.dorrerio.gui.server.generator.model;

public class BenchmarkingData {
    private int numCpu = 0;
    private int memoryGB = 0;
    private String genCapacity = ""; // Generator capacity
    private int minVuser = 0;
    private int maxVuser = 0;
    private int minSessionRate = 0;
    private int maxSessionRate = 0;
    private double cost = 0;
    private double additionalCost = 0;
    private String vendor = "";

    public BenchmarkingData(){}
    
    /**
     * Takes the ten values in field order and copies each over its default, so a null genCapacity
     * or vendor replaces the empty-string default.
     */
    public BenchmarkingData(int numCpu, int memoryGB, String genCapacity, int minVuser, int maxVuser, int minSessionRate,
                            int maxSessionRate, double cost, double additionalCost, String vendor) {
        this.numCpu = numCpu;
        this.memoryGB = memoryGB;
        this.genCapacity = genCapacity;
        this.minVuser = minVuser;
        this.maxVuser = maxVuser;
        this.minSessionRate = minSessionRate;
        this.maxSessionRate = maxSessionRate;
        this.cost = cost;
        this.additionalCost = additionalCost;
        this.vendor = vendor;
    }

    // Getters and Setters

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
     * Reads and writes additionalCost, but JavaBeans-style tools derive the property name
     * additionalConst from this getter and setter pair.
     */
    public double getAdditionalConst() {
        return additionalCost;
    }

    public void setAdditionalConst(double additionalCost) {
        this.additionalCost = additionalCost;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public String toString() {
        // Labels the output BenchmarkingDataDTO and prints additionalCost under the key
        // additionalConst. String fields are wrapped in single quotes, so an empty vendor shows as
        // vendor=''.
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
