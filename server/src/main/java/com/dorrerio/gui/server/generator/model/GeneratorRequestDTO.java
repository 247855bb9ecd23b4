/*
 * Describes a request for a generator by group, location, maximum virtual users, maximum session
 * rate and capacity label. The constructor sets empty strings and zeros, so no getter returns null
 * on a fresh object. The two limits are long, so they hold values beyond the int range.
 */
package com.dorrerio.gui.server.generator.model;

public class GeneratorRequestDTO {

    private String group;
    private String location;
    private long maxVuser;
    private long maxSessionRate;
    private String genCapacity;


    public GeneratorRequestDTO() {

        group = "";
        location = "";
        maxVuser = 0;
        maxSessionRate = 0;
        genCapacity = "";
    }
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
        // A fresh object prints GeneratorRequestDTO{group='', location='', maxVuser=0,
        // maxSessionRate=0, genCapacity=''}; the strings are quoted and the numbers are not.
        return "GeneratorRequestDTO{" +
                "group='" + group + '\'' +
                ", location='" + location + '\'' +
                ", maxVuser=" + maxVuser +
                ", maxSessionRate=" + maxSessionRate +
                ", genCapacity='" + genCapacity + '\'' +
                '}';
    }
}
