/*
 * Loads two tier mapping property sets, one for KPI tiers and one for KPI tier groups, from files
 * under the work path. The constructor runs init, which first fixes both file paths and then fills
 * the two Properties objects; init must be called again to pick up changed files. A missing
 * mapping file is replaced by copying its default file from the same directory. Failures are not
 * thrown: they are logged and kept as text for getErrorMsg.
 */
package com.dorrerio.gui.server.external.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;

//This class is used to set the value of the tier mapping properties files in variables. The values need to be reloaded (init) on any change of the properties files.
public class TierConfigurationFiles {
	
	/**
	 * Static, so every instance shares these paths; each init recomputes them from
	 * Config.getWorkPath().
	 */
	private static String kpiMapFileName = null;
	private static String kpiGroupMapFileName = null;

	private Properties kpiMappingProperites = null;
	private Properties kpiGroupMappingProperites = null;
	
	/**
	 * Null unless a step failed; init never resets it, so a message from an earlier call stays.
	 */
	private String errorMsg = null;
	
	private static final Logger logger = LogManager.getLogger(TierConfigurationFiles.class);
	
	public TierConfigurationFiles()
	{
		logger.debug("method called.");
		init();
	}

	public void init()
	{
		initPropertieFiles();
		loadPropertieFiles();
	}

	private void initPropertieFiles()
	{
		try
		{
			kpiMapFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/REST_API_TierMapping.properties";
			kpiGroupMapFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/REST_API_TierGroupMapping.properties";
		}
		catch(Exception ex)
		{
			errorMsg = "No configuration file Found.";
		}
	}	

	private void loadPropertieFiles()
	{
		try
		{
			logger.debug("method called.");
			// The existing objects are cleared and refilled rather than replaced, so references
			// handed out earlier by the getters see the reloaded contents.
			if (kpiMappingProperites == null)
				kpiMappingProperites = new Properties();
			else
				kpiMappingProperites.clear();
			if (kpiGroupMappingProperites == null)
				kpiGroupMappingProperites = new Properties();
			else
				kpiGroupMappingProperites.clear();
			// If the path is still null, new File throws NullPointerException, which the outer
			// catch records in errorMsg.
			File kpiMapFile = new File(kpiMapFileName);
			if(kpiMapFile.exists())
			{
				try (FileInputStream kpiMapIn = new FileInputStream(kpiMapFile))
				{
					kpiMappingProperites.load(kpiMapIn);
				}
			}
			else
			{
				// The default is copied to the mapping path so later loads find it there, while
				// this run reads the default itself. If the default is missing too, the KPI map
				// stays empty and no error is recorded.
				String defaultKpiMapPath = Config.getWorkPath() + "/webapps/.flowmaps/default/KPITierMapping.properties";
				File defaultKpiMapFile = new File(defaultKpiMapPath);
				if(defaultKpiMapFile.exists())
				{
					File kpiMapTarget = new File(kpiMapFileName);
					try
					{
						DashboardConfigProperties.copyFileUsingStream(defaultKpiMapFile, kpiMapTarget);
						try (FileInputStream defaultKpiMapIn = new FileInputStream(defaultKpiMapFile))
						{
							kpiMappingProperites.load(defaultKpiMapIn);
						}
					} 
					catch (IOException ex)
					{   
						errorMsg = "Error in loading properties files.";
					} 
				}
			}

			File kpiGroupMapFile = new File(kpiGroupMapFileName);
			if(kpiGroupMapFile.exists())
			{
				try (FileInputStream kpiGroupMapIn = new FileInputStream(kpiGroupMapFile))
				{
					kpiGroupMappingProperites.load(kpiGroupMapIn);
				}
			}
			else
			{
				// Unlike the KPI map, a missing default here sets errorMsg, while a failed copy or
				// read is only logged.
				String defaultKpiGroupMapPath = Config.getWorkPath() + "/webapps/.flowmaps/default/KPITierGroupMapping.properties";
				File defaultKpiGroupMapFile = new File(defaultKpiGroupMapPath);
				if(defaultKpiGroupMapFile.exists())
				{
					File kpiGroupMapTarget = new File(kpiGroupMapFileName);
					try
					{
						DashboardConfigProperties.copyFileUsingStream(defaultKpiGroupMapFile, kpiGroupMapTarget);
						try (FileInputStream defaultKpiGroupMapIn = new FileInputStream(defaultKpiGroupMapFile))
						{
							kpiGroupMappingProperites.load(defaultKpiGroupMapIn);
						}
					} 
					catch (IOException ex)
					{   
						logger.error("Getting IO exception ",ex);
					}
				}
				else
				{
					logger.error("Config Error.PLease check properties file.");
					errorMsg = "Config Error.PLease check properties file.";
				}
			}
		}
		catch(Exception ex)
		{
			logger.error("Exception : ", ex);
			errorMsg = "Error in loading properties files.";
		}
	}
	
	public Properties getKpiMappingProperites()
	{
		return kpiMappingProperites;
	}

	public void setKpiMappingProperites(Properties kpiMappingProperites)
	{
		this.kpiMappingProperites = kpiMappingProperites;
	}

	public Properties getKpiGroupMappingProperites()
	{
		return kpiGroupMappingProperites;
	}

	public void setKpiGroupMappingProperites(Properties kpiGroupMappingProperites)
	{
		this.kpiGroupMappingProperites = kpiGroupMappingProperites;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
	}


}
