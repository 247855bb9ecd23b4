/*
 * Registers the classes of the web dashboard's JAX-RS application, served under the "/web" path.
 * The container calls getClasses, which fills a new set through addRestResourceClasses and returns
 * it, so every class in the set is loaded by the framework rather than constructed here.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.Har.HarWebServices;
import com.dorrerio.gui.server.webdashboard.services.interceptors.GZIPWriterInterceptor;
import com.dorrerio.gui.server.webreports.services.ReportRestServices;
import com.dorrerio.gui.server.webreports.services.ReportWebService;
import com.dorrerio.gui.server.webMultiDcReports.services.ReportWebServices;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

@ApplicationPath("/web")
public class ApplicationConfig extends Application {

	/**
	 * Builds a new set on each call and does not cache it, so the registered classes are fixed by
	 * the code in addRestResourceClasses.
	 */
	@Override
	public Set<Class<?>> getClasses() {
		// A HashSet keeps no order and merges duplicates, so adding the same class twice registers
		// it only once.
		final Set<Class<?>> classes = new HashSet<Class<?>>();
		// register root resource
		addRestResourceClasses(classes);
		return classes;
	}

	/**
	 * Registers all REST resources, filters and interceptors of the web dashboard.
	 */
	private void addRestResourceClasses(Set<Class<?>> resources) {
		// Every class below must be public and usable by the JAX-RS runtime. Resource classes and
		// provider classes are added in the same way, and the runtime tells them apart by their
		// own annotations. A service class that is not added here is never reachable under "/web".
		resources.add(AlertDataService.class);
		resources.add(LoggerService.class);
		resources.add(CommonServices.class);
		resources.add(DashboardDataServiceResource.class);
		resources.add(FavOperationCommonServices.class);
		resources.add(FavoriteDataServices.class);
		resources.add(GraphTimeServiceResource.class);
		resources.add(TransactionDataServices.class);
		resources.add(InitWebDashboard.class);
		resources.add(DerivedDataService.class);
		resources.add(GDFGroupGraphVectorService.class);
		resources.add(WebDashboardTreeService.class);
		// This class is registered like the resources beside it, so it applies only because it
		// appears in this set.
		resources.add(GZIPWriterInterceptor.class);
		resources.add(WebDashboardCompare.class);
		resources.add(ReportRestServices.class);
		resources.add(ReportWebService.class);
		resources.add(ReportWebServices.class);
		resources.add(HarWebServices.class);
                resources.add(ImportAccessLogService.class);
                resources.add(MultiDcConfigurationService.class);
                resources.add(ConfigurationDataService.class);
                resources.add(CatalogueDataService.class);
                resources.add(CorrelationDataService.class);
                resources.add(FileParameterServices.class);
                resources.add(TCPDumpServices.class);
                resources.add(DevCommonDataServices.class);
                resources.add(RunCommandServices.class);
                resources.add(StopTestRunService.class);
                resources.add(StartStopMonitorService.class);
                resources.add(RunCmdScheduleServices.class);
                resources.add(DBDataSourceService.class);
                resources.add(FileManagerServices.class);
                resources.add(RLTreeDataService.class);
                resources.add(DBMonitorService.class);
                resources.add(NOandNFDataService.class);
                resources.add(NFVisualizationService.class);
                // If this class is dropped from the set, the container no longer runs it for
                // incoming requests.
                resources.add(ACLContainerRequestFilter.class);
                resources.add(PerfDashboardService.class);
                resources.add(ScriptExecutionLogService.class);
                resources.add(WebDashboardWidgetDataService.class);
                resources.add(SyncPointService.class); 
	}
}
