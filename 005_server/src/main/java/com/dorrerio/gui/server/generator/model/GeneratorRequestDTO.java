/*
 * Carries the parameters of a generator request: a group, a location, the maximum virtual users
 * and session rate, and a capacity label, each defaulting to an empty string or zero.
 */
package com.dorrerio.gui.server.generator.model;

public class GeneratorRequestDTO {

   
    private String group = "";
    private String location = "";
    /**
     * Held as a long here, while BenchmarkingData keeps maxVuser and maxSessionRate as int.
     * Copying a value into that class therefore needs a narrowing cast, which keeps only the low
     * 32 bits.
     */
    private long maxVuser = 0;
    private long maxSessionRate = 0;
    private String genCapacity = "";


    public GeneratorRequestDTO() {
    }



    // Getters and Setters

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getMaxVuser() {
        return maxVuser;
    }

    public void setMaxVuser(long maxVuser) {
        this.maxVuser = maxVuser;
    }

    public long getMaxSessionRate() {
        return maxSessionRate;
    }

    public void setMaxSessionRate(long maxSessionRate) {
        this.maxSessionRate = maxSessionRate;
    }

    public String getGenCapacity() {
        return genCapacity;
    }

    public void setGenCapacity(String genCapacity) {
        this.genCapacity = genCapacity;
    }



    @Override
    public String toString() {
        return "GeneratorRequestDTO{" +
                "group='" + group + '\'' +
                ", location='" + location + '\'' +
                ", maxVuser=" + maxVuser +
                ", maxSessionRate=" + maxSessionRate +
                ", genCapacity='" + genCapacity + '\'' +
                '}';
    }
}
