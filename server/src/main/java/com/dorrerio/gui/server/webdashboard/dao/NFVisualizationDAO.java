/*
 * Keeps the connection settings of NF data sources and what each one shows. Each NFConfiguration
 * holds a protocol, IP, port, key and environment array. The configuration list collects these;
 * visualizationMap maps each one to its visualization names, and webDashboardNFDataDTOMap maps it
 * to its data. Map lookups depend on NFConfiguration.equals and hashCode, which compare only
 * protocol, IP, port and the owning NFVisualizationDAO. Both maps start null and must be supplied
 * through their setters before pushVisualizations runs.
 */
package com.dorrerio.gui.server.webdashboard.dao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import pac1.Bean.dashboard.data.nf.dto.WebDashboardNFDataDTO;

public class NFVisualizationDAO {

    private HashMap<NFConfiguration, WebDashboardNFDataDTO> webDashboardNFDataDTOMap=null;
    /**
     * Starts empty, but setConfigurationList can replace it with null; initializeConfiguration
     * recreates the list in that case.
     */
    private List<NFConfiguration> configurationList = new ArrayList<NFConfiguration>();
    private HashMap<NFConfiguration, String[]> visualizationMap = null;
    private HashMap<Integer, String> visualizationIDsMap = null;
    /**
     * Starts false and changes only through setNFDataAvailable.
     */
    private boolean isNFDataAvailable = false;
    
    public HashMap<Integer, String> getVisualizationIDsMap() {
        return visualizationIDsMap;
    }

    public void setVisualizationIDsMap(HashMap<Integer, String> visualizationIDsMap) {
        this.visualizationIDsMap = visualizationIDsMap;
    }
    
    public List<NFConfiguration> getConfigurationList() {
        return configurationList;
    }
 
    public void setConfigurationList(List<NFConfiguration> configurationList) {
        this.configurationList = configurationList;
    }

    /**
     * Builds a configuration from the given values and appends it. Duplicates are not checked, so
     * two calls with the same values leave two equal entries in the list.
     */
    public void initializeConfiguration(String protocol, String ip,String port, String key, String[] envArray){
     
        NFConfiguration nfConfiguration = new NFConfiguration(protocol, ip, port, key, envArray);
        if(configurationList == null) {
            configurationList = new ArrayList<>();
            configurationList.add(nfConfiguration);
        } else {
            configurationList.add(nfConfiguration);
        }
    }    
    
    /**
     * Stores the visualizations under a configuration built from the arguments. Because equality
     * ignores key and envArray, a call with the same protocol, IP and port as an earlier call
     * replaces that entry's visualizations, even when the key differs.
     */
    public void pushVisualizations(String protocol, String ip,String port, String key, String[] envArray, String[] visualizations){
     
        NFConfiguration nfConfiguration = new NFConfiguration(protocol, ip, port, key, envArray);

        visualizationMap.put( nfConfiguration   ,visualizations );    
    }    
    
    /**
     * Removes only the first configuration whose IP and port match, ignoring case. Protocol is not
     * compared, so when two entries share an IP and port only the earlier one is removed. The list
     * is left unchanged when nothing matches or the list is null.
     */
    public void removeConfiguration(String ip, String port){
        if(configurationList != null){
            for(int i = 0; i < configurationList.size(); i++){
                NFConfiguration nfConfiguration = configurationList.get(i);
                if(nfConfiguration.getIP().equalsIgnoreCase(ip) && nfConfiguration.getPort().equalsIgnoreCase(port)){
                    configurationList.remove(i);    
                    break;
                }
            }
        }
    }

    /**
     * A non-static inner class: each instance is tied to the NFVisualizationDAO that created it,
     * and that owner takes part in equality and hashing.
     */
    public class NFConfiguration {
        private String protocol="";
        private String ip="";
        private String port="";
        private String key = "";        
        private String[] envArray = null;

        @Override
        public String toString() {
            return "NFConfiguration [protocol=" + protocol + ", ip=" + ip + ", port=" + port + ", key=" + key
                    + ", envArray=" + Arrays.toString(envArray) + "]";
        }
        
        public NFConfiguration(String protocol, String ip, String port, String key, String[] envArray)
        {
            this.protocol = protocol;
            this.ip = ip;
            this.port = port;
            this.key = key;            
            this.envArray = envArray;            
        }
        
        public String getProtocol()
        {
            return protocol;
        }
        public void setProtocol(String protocol)
        {
            this.protocol = protocol;
        }
        public String getIP()
        {
            return ip;
        }
        public void setIP(String ip)
        {
            this.ip = ip;
        }
        public String getPort()
        {
            return port;
        }
        public void setPort(String port)
        {
            this.port = port;
        }
        
        /**
         * Combines the owner's hash, then ip, port and protocol, using multiplier 31 and counting
         * null as 0. Key and envArray are left out. Changing ip, port or protocol through the
         * setters while the object is a map key changes its hash.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getOuterType().hashCode();
            result = prime * result + ((ip == null) ? 0 : ip.hashCode());
            result = prime * result + ((port == null) ? 0 : port.hashCode());
            result = prime * result + ((protocol == null) ? 0 : protocol.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            NFConfiguration other = (NFConfiguration) obj;
            if (!getOuterType().equals(other.getOuterType()))
                return false;
            if (ip == null) {
                if (other.ip != null)
                    return false;
            } else if (!ip.equals(other.ip))
                return false;
            if (port == null) {
                if (other.port != null)
                    return false;
            } else if (!port.equals(other.port))
                return false;
            if (protocol == null) {
                if (other.protocol != null)
                    return false;
            } else if (!protocol.equals(other.protocol))
                return false;
            return true;
        }

        private NFVisualizationDAO getOuterType() {
            return NFVisualizationDAO.this;
        }
        public String getKey()
        {
            return key;
        }

        public void setKey(String key)
        {
            this.key = key;
        }

        public String[] getEnvArray()
        {
            return envArray;
        }

        public void setEnvArray(String[] envArray)
        {
            this.envArray = envArray;
        }
        
    }
    
    /**
     * Appends an already built configuration. This needs a non-null list, because this method does
     * not recreate one.
     */
    public void addNFConfiguration(NFConfiguration nfConfiguration){
        
        configurationList.add(nfConfiguration);    
    
    }

    public HashMap<NFConfiguration, String[]> getVisualizationMap()
    {
        return visualizationMap;
    }

    public void setVisualizationMap(HashMap<NFConfiguration, String[]> visualizationMap)
    {
        this.visualizationMap = visualizationMap;
    }

    public HashMap<NFConfiguration, WebDashboardNFDataDTO> getWebDashboardNFDataDTOMap()
    {
        return webDashboardNFDataDTOMap;
    }

    public void setWebDashboardNFDataDTOMap(HashMap<NFConfiguration, WebDashboardNFDataDTO> webDashboardNFDataDTOMap)
    {
        this.webDashboardNFDataDTOMap = webDashboardNFDataDTOMap;
    }
    public boolean isNFDataAvailable()
    {
        return isNFDataAvailable;
    }

    public void setNFDataAvailable(boolean isNFDataAvailable)
    {
        this.isNFDataAvailable = isNFDataAvailable;
    }    
}
