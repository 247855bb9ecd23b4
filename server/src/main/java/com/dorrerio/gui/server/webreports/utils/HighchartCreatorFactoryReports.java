/*
 * Builds Highcharts chart options as JavaScript object-literal text for report pages. The text has
 * unquoted keys, single-quoted strings and inline formatter functions, so it is not strict JSON.
 * createNormalChartByJSON covers time-series, correlated, multi-axis and pie charts, and
 * createPercentileChartByJSON covers category charts. Both read size, title and layout from static
 * fields that getWidthAndHeight fills and that their finally blocks clear, so a title must be set
 * before the create call that uses it. populateThresholdForMultiAxisGraph adds threshold lines and
 * stores the top threshold, which the builders compare with the data maximum to set the y-axis
 * max.
 */
package com.dorrerio.gui.server.webreports.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportHighchartOptionsDTO;
import pac1.Bean.Reports.ReportUtils;

public class HighchartCreatorFactoryReports {
    /**
     * Source tag passed to every Log call in this class.
     */
    private static String className = "HighchartCreatorFactoryReports";
    /**
     * Log verbosity read once when the class loads: above 1 logs method entry and the full inputs,
     * above 0 logs summary values such as the computed maximum and the threshold line text.
     */
    private static byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
    
    /**
     * Width at index 0 and height at index 1 for the chart being built. It is shared by every
     * instance, is overwritten by each getWidthAndHeight call, and that method returns this same
     * array rather than a new one.
     */
    static int[] widthHeightArr = new int[2];
    
    /**
     * Layout kind of the chart being built, compared against ReportUtils.MULTILAYOUT_CHART; -1
     * means no layout was set. Both create methods reset it to -1 in finally, and each has a
     * String parameter also named chartType, so they reach this field through the class name.
     */
    static int  chartType = -1;
    /**
     * Title written in bold into most templates. It is set by getWidthAndHeight, or from
     * chartTitleArray in createPercentileChartByJSON, and emptied after each create call.
     */
    static String chartTitle = "";
    
    /**
     * Axis titles used only by the correlated-chart templates; callers fill them before
     * createNormalChartByJSON, whose finally block empties both.
     */
    public static String correlatedXAxisName = "";
    public static String correlatedYAxisName = "";
    /**
     * Upper y-axis bound kept as numeric text. populateThresholdForMultiAxisGraph stores the
     * largest threshold here, and the builders raise it to the data maximum when that is higher.
     * Nothing resets it between calls, so later charts built with the same instance start from the
     * last value.
     */
    private String maxRange="0";
    /**
     * Cleared by populateThresholdForMultiAxisGraph when all three thresholds are NA or all are
     * blank, which keeps the builders from adding a max to the y axis; both create methods set it
     * back to true in finally.
     */
    private boolean isThresholdApplied=true;
    
    private int maxNumGraphForLegendsOfPie=30;
    
    /**
     * Returns the largest non-null y value in hierarchical data: a JSON array of series, where
     * element 1 of each series is a list of points with y at index 1. For
     * [[cats,[[0,4],[1,null],[2,9]]]] the null is skipped and 9 is returned. No values, a parse
     * error or a shape mismatch all give 0, because the exception is logged and not rethrown.
     */
    public static double getMaxValueForHierarichal(String chartDataStr){
        try{
            if (debugLevel > 1)
                Log.debugLogAlways(className, "getMaxValueForHierarichal", "", "", "Method called. chrtDataStr : "+chartDataStr);
            
            // Starts at 0, so an empty or all-null input reports 0 rather than failing.
            double maxValue = 0;
            ArrayList<Double> valArr = new ArrayList<>(); 
            
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(chartDataStr);
            
            int seriesCount = element.getAsJsonArray().size();
            
            for(int i=0;i<seriesCount;i++){
                // The point count comes from the series' second element; a series with fewer than
                // two elements throws, and the method then returns 0.
                int dataCount = element.getAsJsonArray().get(i).getAsJsonArray().get(1).getAsJsonArray().size();
                
                for(int j=0;j<dataCount;j++){
                    JsonElement y = element.getAsJsonArray().get(i).getAsJsonArray().get(1).getAsJsonArray().get(j).getAsJsonArray().get(1);
                    
                    // A JSON null prints as "null", so gaps are skipped here instead of failing in
                    // getAsDouble.
                    if(!(y.toString()).equals("null"))
                        valArr.add(y.getAsDouble());
                }
            }
            
            // Collections.max throws on an empty list, so the guard keeps the 0 default when no
            // point had a value.
            if(valArr.size()>0)
                maxValue = Collections.max(valArr);
            
            if (debugLevel > 0)
                Log.debugLogAlways(className, "getMaxValueForHierarichal", "", "", "Max Value : "+maxValue);
            
            return maxValue;      
        }catch(Exception ex){
            Log.stackTraceLog(className, "getMaxValue", "", "", "Exception - ", ex);
        }
        return 0;
    }
    
    /**
     * Returns the largest non-null y value in series text shaped as a JSON array of objects, each
     * with a "data" array of [x, y] pairs, as Gson writes the category data. For
     * [{"data":[[1,3],[2,null],[3,7]]}] it returns 7. Empty or all-null data gives 0, and any
     * parse or shape error is logged and also gives 0. The builders compare this result with the
     * top threshold.
     */
    public static double getMaxValue(String chartDataStr){
        try{
            if (debugLevel > 1)
                Log.debugLogAlways(className, "getMaxValue", "", "", "Method called. chrtDataStr : "+chartDataStr);
            
            double maxValue = 0;
            ArrayList<Double> valArr = new ArrayList<>(); 
            
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(chartDataStr);
            
            int seriesCount = element.getAsJsonArray().size();
            
            for(int i=0;i<seriesCount;i++){
                // Each series must be an object with a "data" array; a series in any other shape
                // throws and ends the scan with 0.
                JsonArray dataObj = element.getAsJsonArray().get(i).getAsJsonObject().get("data").getAsJsonArray();
                
                for(int j=0;j<dataObj.size();j++){
                     
                   // Index 1 of each pair is the y value; nulls print as "null" and are left out.
                   if(!(dataObj.get(j).getAsJsonArray().get(1).toString()).equals("null"))
                        valArr.add(dataObj.get(j).getAsJsonArray().get(1).getAsDouble());
                }
            }
            
            if(valArr.size()>0)
                maxValue = Collections.max(valArr);
            
            // Logged at every debug level, unlike the other summaries in this class.
            Log.debugLogAlways(className, "getMaxValue", "", "", "maxValue : "+maxValue);
            
            return maxValue;           
        }catch(Exception ex){
            Log.stackTraceLog(className, "getMaxValue", "", "", "Exception - ", ex);
        }
        return 0;
    }
    
    /**
     * Builds the option text for time-series, bar, stacked, correlated, multi-axis, pie and donut
     * charts from serialized series data. The template is chosen by chart kind, run type and alert
     * origin, and for per-summary HTML reports also by the chart type name. Width and height come
     * from widthHeightArr and the title from the static chartTitle, so those are set first. The
     * finally block then clears the layout, title, correlated axis names and threshold flag.
     * Returns null if anything throws.
     */
    public String createNormalChartByJSON(String categories, Object[] categoryData, String chartKeyWord, String chartType,
            String extraOptions, String[] colorNames, String xAxisType, String xAxisTitle, int runType, boolean isTrend, 
            int chartKind, String[] yAxisTitle, ArrayList<String[]> thresholdList, int percentile, ReportHighchartOptionsDTO reportBean, boolean isShortTimeFormat){
        
        try{
            // serializeNulls keeps null points as null, so every series keeps its length and its
            // gaps.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String chrtDataArr = gson.toJson(categoryData);        
            
            // Stays empty unless the chart comes from an alert; only the alert templates write it
            // out.
            String plotBandsForAlert="";
            
            // Alert charts shade the span from the alert start time to its end time in orange, as
            // an x-axis plot band.
            if(reportBean.isFromAlert())
                plotBandsForAlert = "["+ "{ color:'#EE8C40', from:"+ reportBean.getAlertStarttime()+ ", to:" + reportBean.getAlertEndTime() +" }" + "]";
            
            // For stacked line-bar charts the serialized data carries placeholder keys that are
            // rewritten into series options: "zIndexdata1":[..] becomes "type": 'spline',
            // "data":[..], and "nonzIndexdata2" becomes a column with normal stacking. The first
            // replacement leaves the second key alone because that key ends in 2.
            if(chartKind==ReportUtils.STACKED_LINE_BAR_CHART){
                chrtDataArr = chrtDataArr.replace("zIndexdata1","type\": 'spline', \"data");
                chrtDataArr = chrtDataArr.replace("nonzIndexdata2","type\" : 'column', stacking: 'normal', \"data");
            }
            
            if (debugLevel > 1)
                Log.debugLogAlways(className, "createNormalChartByJSON", "", "", "Method called. chrtDataArr : "+chrtDataArr);
            
            // Non-empty only for multi-axis and dual-axis charts; its value picks the multi-axis
            // templates at the end.
            String yAxisCoordinate = "";
            
            // If getYAxisForMultiAxisGraph fails it returns an empty string, and the single-axis
            // path is used instead.
            if (chartKind == ReportUtils.MultiAxis_CHART || chartKind == ReportUtils.DUAL_AXIS_BAR_LINE) {
                yAxisCoordinate = getYAxisForMultiAxisGraph(categoryData.length, yAxisTitle, colorNames, thresholdList,chrtDataArr, chartKind);
            }
            
            // Drops the leading "[{" of the serialized array. The pie templates write "series:[{"
            // in front and a "}" after, so [{"data":[..]}] turns into series:[{"data":[..]}]},
            // where the last brace closes the whole option object.
            if(chartKind==ReportUtils.PIE_CHART || chartKind == ReportUtils.DONUT_CHART){ 
                chrtDataArr = chrtDataArr.substring(2);  //range and domain
            }
            
            // Here chartType is the static layout field, not the String parameter. Unless a
            // multi-layout chart was set up, sizes are recomputed for the run type;
            // this.chartTitle is passed back in, so the title already set is kept while the layout
            // is reset to -1.
            if(HighchartCreatorFactoryReports.chartType != ReportUtils.MULTILAYOUT_CHART && !isTrend)
                getWidthAndHeight(runType, isTrend, 0, 0, -1, this.chartTitle, reportBean);
           
            boolean isEnabledLegend = false;
            
            // Compare and hierarchical reports always show the legend; other reports follow the
            // report bean.
            if(runType == ReportUtils.COMPARE_REPORT || runType == ReportUtils.HIERARCHICAL_REPORT || reportBean.isEnabledLegend())
                isEnabledLegend=true; 
            
            // Empty unless configured, so the default leaves null points as gaps in the line.
            String handleSeriesGapBy = "";
            // The configuration value "2" makes Highcharts join lines across null points; any
            // other value, including the default "0", leaves the gaps.
            String connectNulls = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");
            
            if(connectNulls.equals("2"))
                handleSeriesGapBy = "connectNulls:true,";
            
            // The plotOptions body. Every template except the pie and multi-axis ones writes it
            // out.
            String series ="";
            
            // The trailing comma lets the caller's options sit in front of the series entry inside
            // plotOptions.
            if(!extraOptions.equals("")) extraOptions = extraOptions + ",";
            
            // Bars get a fixed 18-pixel point width, stacked bar and area charts use normal
            // stacking, and every kind takes its marker setting from the report bean.
            if(chartKind==ReportUtils.BAR_CHART){
                series = extraOptions + "series:{"+handleSeriesGapBy+"borderWidth: 0,pointWidth: 18, marker: {enabled: "+reportBean.isEnableMarker()+"}}";}      
            else {
                if(chartKind == ReportUtils.STACKED_BAR_CHART || chartKind == ReportUtils.STACKED_AREA_CHART)
                    series = extraOptions + "series:{"+handleSeriesGapBy+"borderWidth: 0,stacking: 'normal', marker: {enabled: "+reportBean.isEnableMarker()+"}}";
                else
                    series = extraOptions + "series:{"+handleSeriesGapBy+"borderWidth: 0,marker: {enabled: "+reportBean.isEnableMarker()+"}}";
            }
            
            // Written right after the axis type in each xAxis entry, so each value starts with a
            // comma.
            String labels = "";
            
            // X-axis titles containing "Elapsed" get elapsed-time labels; all others get date-time
            // or plain category labels.
            if(!xAxisTitle.contains("Elapsed")){
                if(chartKind == ReportUtils.CORRELATED_CHART){
                    labels = ",labels: {style:{color:'black'},staggerLines:2}";
                }else{
                    // PDF reports without categories show x values as day/month/year plus time in
                    // bold 12-pixel text; with categories they only get the bold style.
                    if(runType == ReportUtils.CUSTOM_PDF_REPORT && 
                            (chartKind!= ReportUtils.PIE_CHART || chartKind != ReportUtils.DONUT_CHART) && categories == null){
                        labels = ",labels: {style:{fontSize:'12px',fontWeight:'bold', color:'black'},staggerLines:2,formatter: function() {"
                                + "return Highcharts.dateFormat('%d/%m/%y %H:%M:%S', this.value)}}";
                    }else if(runType == ReportUtils.CUSTOM_PDF_REPORT && (chartKind!= ReportUtils.PIE_CHART || chartKind != ReportUtils.DONUT_CHART) && categories != null){
                        labels = ",labels: {style:{fontSize:'12px',fontWeight:'bold', color:'black'},staggerLines:2}";
                    }else if(runType == ReportUtils.HTML_REPORT && (reportBean.isRptSetPerSumm()) || (categories != null && !reportBean.isFromAlert())){
                        labels = ",labels: {style:{color:'black'}}";
                    }else if(reportBean.isFromAlert()){
                        labels = ",labels: {style:{color:'black'},staggerLines:2,formatter: function() {return Highcharts.dateFormat('%H:%M:%S', this.value)"
                                + "=='00:00:00'?Highcharts.dateFormat('%e-%b-%y', this.value):Highcharts.dateFormat('%H:%M:%S', this.value)}}" ;
                    }else if (isShortTimeFormat){
                        labels = ",labels: {style:{color:'black'},formatter: function() {return Highcharts.dateFormat('%H:%M', this.value)}}" ;
                    }else{
                        labels = ",labels: {style:{color:'black'},staggerLines:2,formatter: function() {"
                                + "return Highcharts.dateFormat('%d/%m/%y %H:%M:%S', this.value)}}";
                    }
                }
            }else{
                // Without categories the x values are handed to Highcharts.elapsedFormat on the
                // client.
                if(categories == null){
                    labels = ",labels: {style:{color:'black'},staggerLines:2,formatter: function() {return Highcharts.elapsedFormat(this.value)}}";
                }else{
                    // With categories the client turns milliseconds into HH:MM:SS, padding each
                    // part to two digits: 3725000 gives 1 hour, 2 minutes and 5 seconds, shown as
                    // 01:02:05. Hours wrap at 24.
                    labels = ",labels: {style:{color:'black'},staggerLines:2,formatter: function() {" +
                        "var milliseconds=parseInt((this.value % 1000) / 100);" +
                        "seconds=Math.floor((this.value / 1000) % 60),minutes=Math.floor((this.value / (1000 * 60)) % 60)," +
                        "hours=Math.floor((this.value / (1000 * 60 * 60)) % 24);hours=(hours < 10) ? '0' + hours : hours;minutes=(minutes < 10) ? '0' + minutes : minutes;" +
                        " seconds=(seconds < 10) ? '0' + seconds : seconds;return hours + ':' + minutes + ':' + seconds;}}";
                }
            }
            
            // Stays empty for top, bottom or no position, which keeps the Highcharts default
            // placement.
            String legendPosition ="";
            
            // A left or right legend is centred vertically and laid out as a column on that side.
            if(reportBean.getLegendPosition() !=null && (reportBean.getLegendPosition().equalsIgnoreCase("left") || reportBean.getLegendPosition().equalsIgnoreCase("right"))) {
                legendPosition ="verticalAlign:'middle',layout:'vertical',align:'"+reportBean.getLegendPosition()+"',";
            }
            
            // "line" becomes the smoothed spline type in every template that uses the parameter.
            if(chartType.equals("line")) chartType = "spline";
            
            // Side margins for alert charts; empty otherwise, so the other templates get the
            // default margins.
            String plotMarginLegend="";
            
            String legendOptions="";
            
            // Alert charts get fixed 40-pixel side margins and a borderless legend whose names are
            // cut at 120 characters with "..." added.
            if(reportBean.isFromAlert()) {
                plotMarginLegend= "marginLeft:40, marginRight:"+40+",";
                legendOptions = "borderWidth: 0, labelFormatter: function() {return this.name.length > 120? this.name.substring(0, 120).concat('...'): this.name}";
            }
            
            // An empty value means the chart is not multi-axis, so one y axis is written.
            if(yAxisCoordinate.equals("")) { 
                String maxRange = "";
                
                // Pie, donut, percentile and slab-count graphs go to the branch further down;
                // every other kind gets threshold lines and an axis max.
                if(chartKind != ReportUtils.PIE_CHART && chartKind != ReportUtils.DONUT_CHART && percentile != ReportUtils.PERCENTILE_GRAPH && percentile != ReportUtils.SLABCOUNT_GRAPH){
                    String boost="";
                    if(chartKind==ReportUtils.LINE_CHART){
                        boost =  "boost:{seriesThreshold: 10,useGPUTranslations: false,useAlpha: true,usePreallocated: false,timeRendering: true,timeSeriesProcessing: false,timeSetup: true}";
                    }
                    
                    // Must run before isThresholdApplied is read, because this call clears the
                    // flag when no thresholds exist and stores the top threshold in maxRange.
                    String plotLines =populateThresholdForMultiAxisGraph(thresholdList);

                    // A comma goes after non-empty plot lines because the title entry follows them
                    // inside the yAxis object.
                    if(plotLines.trim().length()>0) {
                        plotLines+=",";
                    }
                    
                    // The y-axis max is the larger of the top threshold and the data maximum. With
                    // thresholds topping out at 80 and data peaking at 120, maxRange becomes
                    // "120.0"; with data at 50 it stays "80". The local maxRange holds the option
                    // text, and this.maxRange holds the number.
                    if(isThresholdApplied) {
                        double maxValue=getMaxValue(chrtDataArr);
                        
                        maxRange = ", max:" + this.maxRange;   
                        
                        if(Double.parseDouble(this.maxRange) <= maxValue) {
                            this.maxRange=maxValue+"";
                            maxRange = ", max:" + this.maxRange;   
                        }
                    }
                    
                    // Correlated charts use the static correlated axis names for both axis titles.
                    if(chartKind==ReportUtils.CORRELATED_CHART){
                        
                        // The alert version adds the plot band and a full-width legend with
                        // truncated names.
                        if(reportBean.isFromAlert()){
                            // The width and height written here come from getWidthAndHeight.
                            return "{chart: {marginTop:'20',"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                                "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", "+"plotBands: "+plotBandsForAlert + ", title:{text:'" + correlatedXAxisName + "'}}], "+
                                "yAxis: {labels:{style:{color:'black'}}," + plotLines + "title: {    text:  '" + correlatedYAxisName + "'  }, min: 0" + maxRange+ "},"+
                                "legend: {"+legendPosition+"enabled:" + isEnabledLegend + ", Width:'100%'," + legendOptions + "},"+
                                "colors: " + Arrays.toString(colorNames) + "," +
                                "plotOptions: {"+series+"},series:" + chrtDataArr + "}";}
                        else{
                            return "{chart: {marginTop:'20',"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                                "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + correlatedXAxisName + "'}}], "+
                                "yAxis: {labels:{style:{color:'black'}}," + plotLines + "title: {    text:  '" + correlatedYAxisName + "'  }, min: 0" + maxRange+ "},"+
                                "legend: {"+legendPosition+"enabled:" + isEnabledLegend + "},"+
                                "colors: " + Arrays.toString(colorNames) + "," +
                                "plotOptions: {"+series+"},series:" + chrtDataArr + "}";}
                    }
                    else{
                        // PDF templates leave out the title text, threshold lines and axis max,
                        // use bold 14-pixel y labels, and take the legend switch straight from the
                        // report bean instead of isEnabledLegend.
                        if(runType == ReportUtils.CUSTOM_PDF_REPORT){
                            if(reportBean.isFromAlert()){
                                return "{chart: {"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                                "subtitle: {text: null},title: {  text: null , style: {fontSize: '11px',fontFamily: 'Arial, Verdana, sans-serif'}},credits: {enabled: false}, "+
                                "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", "+"plotBands: "+plotBandsForAlert+", title:{text:'" + xAxisTitle + "'}}], "+
                                "yAxis: {labels:{style:{fontWeight:'bold',fontSize:'14px',color:'black'}}, title: {    text: null   }, min: 0},"+
                                "legend: {"+legendPosition+"borderWidth:0, itemStyle:{color:'black'} , enabled:" + reportBean.isEnabledLegend() + ", Width:'100%'," + legendOptions + "},"+
                                "colors: " + Arrays.toString(colorNames) + "," +
                                "plotOptions: {"+series+"},series:" + chrtDataArr + "}";}
                            else{
                                // Same as the PDF alert template, without the plot band or the
                                // truncated legend names.
                                return "{chart: {"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                                "subtitle: {text: null},title: {  text: null , style: {fontSize: '11px',fontFamily: 'Arial, Verdana, sans-serif'}},credits: {enabled: false}, "+
                                "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                                "yAxis: {labels:{style:{fontWeight:'bold',fontSize:'14px',color:'black'}}, title: {    text: null   }, min: 0},"+
                                "legend: {"+legendPosition+"borderWidth:0, itemStyle:{color:'black'} , enabled:" + reportBean.isEnabledLegend() + "},"+
                                "colors: " + Arrays.toString(colorNames) + "," +
                                "plotOptions: {"+series+"},series:" + chrtDataArr + "}";}
                        }
                        else{
                            if(reportBean.isFromAlert()){
                                // HTML alert chart: bold title, plot band, threshold lines and the
                                // computed axis max.
                                return "{chart: {marginTop:'20',"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                                "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", "+"plotBands: "+plotBandsForAlert+", title:{text:'" + xAxisTitle + "'}}], "+
                                "yAxis: {labels:{style:{color:'black'}}," + plotLines + " title: {    text: null   }, min: 0" + maxRange+ "},"+
                                "legend: {"+legendPosition+" enabled:" + isEnabledLegend + ", Width:'100%'," + legendOptions + "},"+
                                "colors: " + Arrays.toString(colorNames) + "," +
                                "plotOptions: {"+series+"},series:" + chrtDataArr + "}";}
                            else{
                                // Per-summary HTML charts are 200 pixels high, with dotted grid
                                // lines and a red series, and the y-axis title comes from the
                                // chart type name. The tests run in order, so "_Errors_Per" is
                                // matched before the plain "_Errors" test and page failures before
                                // the other failures.
                                if(runType == ReportUtils.HTML_REPORT && reportBean.isRptSetPerSumm()){
                                    if(reportBean.getChartTypeForPerTestRpt().contains("_Errors_Per")){
                                        // Error-rate charts have the fixed y title Error Rate(%).
                                        return "{chart: {"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: 200},"+
                                                "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                                "xAxis: [{gridLineWidth: 1,gridLineDashStyle: 'Dot', "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                                                "yAxis: {gridLineWidth: 1,gridLineDashStyle: 'Dot',labels:{style:{color:'black'}}," + plotLines + " title: {style: {fontFamily: 'verdana', color: '#fe2202'},"
                                                + "   text:'Error Rate(%)'   }, min: 0" + maxRange+ "},"+
                                                "legend: {" + legendPosition + " enabled:" + isEnabledLegend + "},"+
                                                "colors:['#fe2202']," +
                                                "plotOptions: {"+series+"},series:" + chrtDataArr + "}"; }
                                    else if(reportBean.getChartTypeForPerTestRpt().contains("Page_Failure")){
                                        // Example: "Overall>Home_Page_Failure" gives the axis
                                        // title "Home".
                                        String failureTitle = reportBean.getChartTypeForPerTestRpt().replace("_Page_Failure","").replace("Overall>","");
                                        if(reportBean.getChartTypeForPerTestRpt().equals("NA"))
                                            failureTitle = "Page Failure";

                                        return "{chart: {"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: 200},"+
                                            "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                            "xAxis: [{gridLineWidth: 1,gridLineDashStyle: 'Dot', "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                                            "yAxis: {gridLineWidth: 1,gridLineDashStyle: 'Dot',labels:{style:{color:'black'}}," + plotLines + " title: { style: {fontFamily: 'verdana', color: '#fe2202'},   text:'"+failureTitle+"'   }, min: 0" + maxRange+ "},"+
                                            "legend: {" + legendPosition + " enabled:" +  isEnabledLegend + "},"+
                                            "colors:['#fe2202']," +
                                            "plotOptions: {"+series+"},series:" + chrtDataArr + "}"; }
                                    else if(reportBean.getChartTypeForPerTestRpt().equals("Session_Errors") || reportBean.getChartTypeForPerTestRpt().equals("Transaction_Errors") || reportBean.getChartTypeForPerTestRpt().equals("Page_Errors") || reportBean.getChartTypeForPerTestRpt().equals("URL_Errors")){
                                        // Exact error-type names become the axis title.
                                        return "{chart: {"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: 200},"+
                                            "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                            "xAxis: [{gridLineWidth: 1,gridLineDashStyle: 'Dot', "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                                            "yAxis: {gridLineWidth: 1,gridLineDashStyle: 'Dot',labels:{style:{color:'black'}}," + plotLines + 
                                            " title: { style: {fontFamily: 'verdana', color: '#fe2202'},   text:'"+reportBean.getChartTypeForPerTestRpt().replace("_", " ")+"'   }, min: 0" + maxRange+ "},"+
                                            "legend: {" + legendPosition + " enabled:" + isEnabledLegend + "},"+
                                            "colors:['#fe2202']," +
                                            "plotOptions: {"+series+"},series:" + chrtDataArr + "}";
                                    } 
                                    else if(reportBean.getChartTypeForPerTestRpt().contains("Session_Failure")  || reportBean.getChartTypeForPerTestRpt().contains("Transaction_Failure")  || reportBean.getChartTypeForPerTestRpt().contains("Page_Failure") || reportBean.getChartTypeForPerTestRpt().contains("URL_Failure")){
                                        // Failure charts use the first part of the chart type name
                                        // as the axis title.
                                        return "{chart: {"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: 200},"+
                                            "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                            "xAxis: [{gridLineWidth: 1,gridLineDashStyle: 'Dot', "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                                            "yAxis: {gridLineWidth: 1,gridLineDashStyle: 'Dot',labels:{style:{color:'black'}}," + plotLines +
                                            " title: { style: {fontFamily: 'verdana', color: '#fe2202'},   text:'"+reportBean.getChartTypeForPerTestRpt().split("_")[0].replace("Overall>","")+"'   }, min: 0" + maxRange+ "},"+
                                            "legend: {" + legendPosition + " enabled:" + isEnabledLegend + "},"+
                                            "colors:['#fe2202']," +
                                            "plotOptions: {"+series+"},series:" + chrtDataArr + "}";
                                    }
                                    else if(reportBean.getChartTypeForPerTestRpt().contains("_Errors")){
                                        // Any other name containing "_Errors" gets the fixed y
                                        // title Error Count.
                                        return "{chart: {"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: 200},"+
                                            "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                            "xAxis: [{gridLineWidth: 1,gridLineDashStyle: 'Dot', "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                                            "yAxis: {gridLineWidth: 1,gridLineDashStyle: 'Dot',labels:{style:{color:'black'}}," + plotLines + 
                                            " title: { style: {fontFamily: 'verdana', color: '#fe2202'},   text:'Error Count'   }, min: 0" + maxRange+ "},"+
                                            "legend: {" + legendPosition + " enabled:" + isEnabledLegend + "},"+
                                            "colors:['#fe2202']," +
                                            "plotOptions: {"+series+"},series:" + chrtDataArr + "}"; }
                                    else if(chartKind == ReportUtils.NORMAL_PERCENTILE_LINE){
                                        return "{chart: {"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width:" + widthHeightArr[0] + ", height:" + widthHeightArr[1] + "},"+
                                            "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                            "xAxis: [{gridLineWidth: 1,gridLineDashStyle: 'Dot', "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                                            "yAxis: {gridLineWidth: 1,gridLineDashStyle: 'Dot',labels:{style:{color:'black'}}," + plotLines 
                                            + " title: { style: { fontFamily: 'verdana', color: '#00008f'},   text:'"+yAxisTitle[0]+"'  }, min: 0" + maxRange+ "},"+
                                            "legend: { enabled:true},"+
                                            "colors: ['#00008f','#ff6f00']," +
                                            "plotOptions: {"+series+"},series:" + chrtDataArr + "}"; }
                                    else{
                                        // Other per-summary charts keep the full size, dotted
                                        // grids and the caller's colors, with no y title.
                                        return "{chart: {"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width:" + widthHeightArr[0] + ", height:" + widthHeightArr[1] + "},"+
                                            "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                            "xAxis: [{gridLineWidth: 1,gridLineDashStyle: 'Dot', "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                                            "yAxis: {gridLineWidth: 1,gridLineDashStyle: 'Dot',labels:{style:{color:'black'}}," + plotLines 
                                            + " title: { style: {fontFamily: 'verdana', color: '#00008f'},   text:null  }, min: 0" + maxRange+ "},"+
                                            "legend: {" + legendPosition + " enabled:" + isEnabledLegend + "},"+
                                            "colors: " + Arrays.toString(colorNames) + "," +
                                            "plotOptions: {"+series+"},series:" + chrtDataArr + "}";}
                                }
                                else{
                                    // Default for all remaining run types: top margin of 20, plain
                                    // labels, threshold lines and the computed max.
                                    return "{chart: {marginTop:'20',"+chartKeyWord+": '" +chartType+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                                    "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                    "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                                    "yAxis: {labels:{style:{color:'black'}}," + plotLines + " title: {    text: null   }, min: 0" + maxRange+ "},"+
                                    "legend: {" + legendPosition + " enabled:" + isEnabledLegend + "},"+
                                    "colors: " + Arrays.toString(colorNames) + "," +
                                    "plotOptions: {"+series+"},series:" + chrtDataArr + "}";}
                            }
                        }
                    }
                }
                else{
                    // Set to 1 when every pie point has no value
                    int allZeroValue=0;
                    // Parses the serialized data again with json-simple and expects each series to
                    // be an object with a "data" list of point objects keyed "y". A missing or
                    // null y counts as empty. When every point is empty, including the case of no
                    // points at all (0 of 0), the chart gets the Data Not Available title.
                    if(chartKind==ReportUtils.PIE_CHART || chartKind == ReportUtils.DONUT_CHART){
                        String jsonString = gson.toJson(categoryData);
                        JSONParser parser = new JSONParser();
                        JSONArray seriesArr = (JSONArray) parser.parse(jsonString);
                        int nullCount=0;
                        int totalCount=0;
                        Object[] o=null;
                        for (int i = 0; i < seriesArr.size(); i++) {
                            JSONObject seriesObj = (JSONObject)seriesArr.get(i);
                            JSONArray dataPoints = (JSONArray)seriesObj.get("data");
                             for (int j = 0; j < dataPoints.size(); j++) {
                                 JSONObject dataPoint = (JSONObject)dataPoints.get(j);
                                 if(dataPoint.get("y")==null) nullCount++;
                                 totalCount++;
                             }                            
                        }
                        if(nullCount==totalCount) allZeroValue=1;
                    }
                    
                    // Donut hole size and pie size; both stay empty for a plain pie with no
                    // legend.
                    String innerSize = "";
                    String dataLabels = "true";
                    String pieSize = "";
                    // Data labels show the point name, its value and its share, each to two
                    // decimals, e.g. "Login (25.00,12.50%)".
                    String formatter = "formatter: function(){ return this.point.name+' ('+ this.y.toFixed(2) +','+ this.percentage.toFixed(2) + '%)' },";
                    
                    // A donut is a pie with a hole of 40% of its diameter.
                    if(chartKind == ReportUtils.DONUT_CHART)
                        innerSize = "innerSize:'40%' ,";
                    
                    
                    int nameCount =(chrtDataArr.length() - chrtDataArr.replace("\"name\":","").length())/7;
                    
                    // With the legend enabled, pies are drawn at size 400 with data labels, except
                    // in WORD_REPORT and Cmp_WORD_Report runs; those runs and charts without a
                    // legend hide the labels.
                    if(reportBean.isEnabledLegend()){
                        if(runType!= ReportUtils.WORD_REPORT && runType!= ReportUtils.Cmp_WORD_Report)
                            pieSize = "size:400,";
                        else
                            dataLabels = "false";                    
                    }else
                        dataLabels = "false";
                    
                    // These pie options always set showInLegend to false; only the PDF template
                    // below reads the legend flag.
                    String pie = "pie: {"+innerSize+pieSize+" dataLabels: {"+formatter+"enabled: "+dataLabels+"}," + "  showInLegend: false}";
                    
                    // PDF pies work out each legend percentage in the browser from the total in
                    // the report bean: a slice of 25 with a total of 200 shows "(12.50%)".
                    if(runType == ReportUtils.CUSTOM_PDF_REPORT && (chartKind == ReportUtils.PIE_CHART || chartKind == ReportUtils.DONUT_CHART))
                        return "{chart: {"+chartKeyWord+": '" +chartType+ "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                        "subtitle: {text: null},title: {  text: null , y: 0, style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                        "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                        "yAxis: {labels:{style:{color:'black'}}, title: {    text: null   }, min: 0},"+
                        "legend: { labelFormatter: function() {return this.name + ' (' + "+"(this.y/"+reportBean.getTotalDataForPieLegend()+"*100).toFixed(2)"+" + '%)';}, borderWidth:0, itemStyle:{color:'black'}, "+legendPosition+"},"+
                        "colors: " + Arrays.toString(colorNames) + "," +
                        "plotOptions: {pie: {"+innerSize+"dataLabels: {enabled: false}, showInLegend:"+reportBean.isEnabledLegend()+"}},"+
                        "series:[{"+ chrtDataArr + "}";
                    
                    // With no values, the title moves down to y 230 and reads Data Not Available,
                    // so it appears where the pie would be.
                    if((chartKind == ReportUtils.PIE_CHART || chartKind == ReportUtils.DONUT_CHART) && allZeroValue!=0){
                        if(reportBean.isFromAlert()){
                            // The alert version also writes the plot band and the legend options.
                            return "{chart: {"+chartKeyWord+": '" +chartType+ "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                                "subtitle: {text: null},title: {  text: '<strong>Data Not Available</strong>', y: 230, style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", "+"plotBands: "+plotBandsForAlert+", title:{text:'" + xAxisTitle + "'}}], "+
                                "yAxis: {labels:{style:{color:'black'}}, title: {    text: null   }, min: 0},"+
                                "legend: {enabled:" + isEnabledLegend + ", Width:'100%'," + legendOptions + "},"+
                                "colors: " + Arrays.toString(colorNames) + "," +
                                "plotOptions: {"+pie+"},"+
                                "series:[{"+ chrtDataArr + "}"; }
                        else{
                            // Same empty-data chart without the alert plot band.
                            return "{chart: {"+chartKeyWord+": '" +chartType+ "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                                "subtitle: {text: null},title: {  text: '<strong>Data Not Available</strong>', y: 230, style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                                "yAxis: {labels:{style:{color:'black'}}, title: {    text: null   }, min: 0},"+
                                "legend: {enabled:" + isEnabledLegend + "},"+
                                "colors: " + Arrays.toString(colorNames) + "," +
                                "plotOptions: {"+pie+"},"+
                                "series:[{"+ chrtDataArr + "}";}
                    } 
                    else{
                        // Pies with data keep the normal bold title and a top margin of 20.
                        if(reportBean.isFromAlert()){
                            return "{chart: {marginTop:'20',"+chartKeyWord+": '" +chartType+ "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                                "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", "+"plotBands: "+plotBandsForAlert+", title:{text:'" + xAxisTitle + "'}}], "+
                                "yAxis: {labels:{style:{color:'black'}}, title: {    text: null   }, min: 0},"+
                                "legend: {"+legendPosition+"enabled:" + isEnabledLegend + ", Width:'100%'," + legendOptions + "},"+
                                "colors: " + Arrays.toString(colorNames) + "," +
                                "plotOptions: {"+pie+"},"+
                                "series:[{"+ chrtDataArr + "}";}
                        else{
                            // Same as the alert pie, without the plot band or the legend name
                            // truncation.
                            return "{chart: {marginTop:'20',"+chartKeyWord+": '" +chartType+ "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                                "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                                "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                                "yAxis: {labels:{style:{color:'black'}}, title: {    text: null   }, min: 0},"+
                                "legend: {"+legendPosition+"enabled:" + isEnabledLegend + "},"+
                                "colors: " + Arrays.toString(colorNames) + "," +
                                "plotOptions: {"+pie+"},"+
                                "series:[{"+ chrtDataArr + "}";}
                    }
                }
            }
            else { 
                // Multi-axis charts always draw splines with markers off, and use neither the
                // series options built above nor the caller's extra options. The y axes come whole
                // from getYAxisForMultiAxisGraph.
                String plotOptions = "series:{borderWidth: 0,marker: {enabled: false}}";                
                // Dual-axis charts also get dotted x grid lines; their y axes already carry the
                // dotted style.
                if(chartKind == ReportUtils.DUAL_AXIS_BAR_LINE)
                    return "{chart: {marginTop:'20',"+chartKeyWord+": '" +"spline"+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                        "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                        "xAxis: [{ gridLineWidth: 1,gridLineDashStyle: 'Dot',"+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                        "yAxis: [" + yAxisCoordinate + "]," +
                        "legend: {enabled:" + isEnabledLegend + "},"+
                        "colors: " + Arrays.toString(colorNames) + "," +
                        "plotOptions: {"+plotOptions+"},series:" + chrtDataArr + "}";
                else
                    return "{chart: {marginTop:'20',"+chartKeyWord+": '" +"spline"+ "',"+plotMarginLegend+" width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"+
                        "subtitle: {text: null},title: {  text: '<strong>"+chartTitle+"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}},credits: {enabled: false}, "+
                        "xAxis: [{ "+"type: '" + xAxisType + "'"+labels+", title:{text:'" + xAxisTitle + "'}}], "+
                        "yAxis: [" + yAxisCoordinate + "]," +
                        "legend: {enabled:" + isEnabledLegend + "},"+
                        "colors: " + Arrays.toString(colorNames) + "," +
                        "plotOptions: {"+plotOptions+"},series:" + chrtDataArr + "}";
            }
        }catch(Exception ex){
            // Any failure is logged and null is returned, so callers must handle a missing chart.
            Log.stackTraceLog(className, "createNormalChartByJSON", "", "", "Exception - ", ex);
            return null; 
        }
        finally{
		// finally runs after every return, so the layout, title, correlated axis names and
		// threshold flag are cleared before the next chart; maxRange is left as it is.
		HighchartCreatorFactoryReports.chartType = -1;
		correlatedXAxisName = ""; 
                correlatedYAxisName = "";
		chartTitle = "";
                isThresholdApplied=true;
        }
    } 
    
    /**
     * Builds option text for category charts such as percentile, slab-count, trend and
     * hierarchical graphs. Series, colors and categories come from getDataForChart, and the
     * plotOptions body from getPlotOptionForPerCategory. Only trend and hierarchical charts get
     * threshold lines and an axis max. Like createNormalChartByJSON it reads the static size and
     * title, clears the layout, title and threshold flag in finally, and returns null on error.
     */
    public String createPercentileChartByJSON(Object[] chartData, String strChartKeyWord, String chartType, String extraOptions, String[] colorName,  
                        String xAxisTitle, int runType, boolean isTrend, String[] seriesName, String[] chartTitleArray, int graphType, int percentile, ArrayList<String[]> thresholdList, ReportHighchartOptionsDTO reportBean){
        
        if (debugLevel > 1)
            Log.debugLogAlways(className, "createPercentileChartByJSON", "", "", "Method called. chrtDataArr : "+chartData);
        
        try{
            
            // Stays empty, with no y title, unless the chart is a trend, hierarchical or
            // per-summary chart.
            String yAxisTitle="";
            
            // For these charts chartTitleArray holds the title at index 0 and the y-axis title at
            // index 1. A null title keeps the static title already set, and a null or one-entry
            // array throws, so null is returned.
            if(isTrend || runType == ReportUtils.HIERARCHICAL_REPORT || (runType == ReportUtils.HTML_REPORT && reportBean.isRptSetPerSumm())){
                if(chartTitleArray[0]!=null){
                    this.chartTitle= chartTitleArray[0];     
                }
                
                yAxisTitle =chartTitleArray[1];
            }
            
            //Required for Fixed Width Graph
            if(HighchartCreatorFactoryReports.chartType != ReportUtils.MULTILAYOUT_CHART && !isTrend)
                getWidthAndHeight(runType, isTrend, 0, 0, -1, this.chartTitle, reportBean);
           
            // Same legend rule as in createNormalChartByJSON: compare and hierarchical reports
            // always show it.
            boolean isEnabledLegend = false;
            
            if(runType == ReportUtils.COMPARE_REPORT || runType == ReportUtils.HIERARCHICAL_REPORT || reportBean.isEnabledLegend())
                isEnabledLegend=true; 
            
            // retData holds the category JSON, the comma-joined colors and the series literals. If
            // it is null, the first index below throws and the method returns null.
            String retData[] = getDataForChart(chartData, seriesName, colorName, isTrend, graphType);
            
            String labels = "";
            String categories[] = null;
            String axisLabels = "";
            // Written right after "enabled:" in the templates, so appending more legend options to
            // this text adds them to the same legend object.
            String legendSetting = isEnabledLegend + "";
            String positionOfLegend ="";
            
            if(reportBean.getLegendPosition() !=null && (reportBean.getLegendPosition().equalsIgnoreCase("left") || reportBean.getLegendPosition().equalsIgnoreCase("right"))) {
                positionOfLegend ="verticalAlign:'middle',layout:'vertical',align:'"+reportBean.getLegendPosition()+"',";
            }
            
            // For PDF reports labels is left without its closing brace; the PDF template adds the
            // "}" after it.
            if(runType == ReportUtils.CUSTOM_PDF_REPORT){
                labels += "labels:{ style:{color:'black', fontWeight:'bold'}";
                
                // Non-scatter slab-count charts spread x labels over two rows.
                if(percentile==ReportUtils.SLABCOUNT_GRAPH && graphType != ReportUtils.SCATTER_CHART) {
                    labels += ",staggerLines:2";
                }
                
                // The legend switch comes from the report bean, followed by side placement, black
                // items and no border.
                legendSetting = reportBean.isEnabledLegend() + "," +positionOfLegend+"itemStyle:{ color: 'black' },"+"borderWidth: 0";
            }
            
            // Trend charts rotate the axis labels and widen the legend items as configured.
            if(isTrend){
                axisLabels = getLabelForTrend(chartType, axisLabels);
                legendSetting = getLegendForTrend(chartType, legendSetting);
            }
            
            // Runs after the trend settings, so the hierarchical axis labels replace them and the
            // legend settings are extended.
            if(runType == ReportUtils.HIERARCHICAL_REPORT){
                legendSetting = legendSetting+",borderWidth: 0,itemWidth: 300";
                axisLabels = ",labels: {staggerLines:2, rotation: -45,align: 'right',reserveSpace: true,style: {fontSize: '9px',fontFamily: 'Verdana, sans-serif',color:'black'}},";
            }

            // Categories are recovered by removing every bracket from the category JSON and
            // splitting on commas; with more than 50 of them only every tenth label is shown.
            // categories is filled only here, which matches getPlotOptionForPerCategory reading it
            // only for percentile graphs.
            if(percentile==ReportUtils.PERCENTILE_GRAPH){
                String categoryStr = retData[0].replace("[", "");
                Gson gson = new GsonBuilder().serializeNulls().create();
                
                categories = categoryStr.replace("]", "").split(",");
                
                if(categories.length>50){
                    if(labels.equals(""))
                        labels = ", labels:{style: {color:'black'}, step:10}"; 
                    else
                        labels+=",step: 10";
                }
            }
            else if(percentile == ReportUtils.SLABCOUNT_GRAPH && (reportBean.isRptSetPerSumm())) {
                axisLabels=",labels: {style: {color:'black'}, staggerLines:  1},";
            }
            else if(percentile==ReportUtils.SLABCOUNT_GRAPH && graphType != ReportUtils.SCATTER_CHART) {
                axisLabels=",labels: {style: {color:'black'}, staggerLines:  2},";
            }
            
            // Passes categories as null unless the chart is a percentile graph.
            String plotOptions = getPlotOptionForPerCategory(extraOptions, percentile, categories, graphType,
                                                      isTrend, runType);
            
            if(chartType.equals("line")) chartType = "spline";   

            String lines = "";
            String chartJson;
            
            // Standalone charts use fixed templates without thresholds; trend and hierarchical
            // charts go to the branch below.
            if(runType!=ReportUtils.HIERARCHICAL_REPORT && !isTrend ){
                if(runType == ReportUtils.CUSTOM_PDF_REPORT){
                    chartJson = "{chart: {" + strChartKeyWord + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"
                            + "subtitle: {text: null},title: {  text: '<strong>"+ chartTitle +"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}}, credits: {enabled: false}, "
                            + "xAxis: [{ categories:" + retData[0] + "," + labels + "}, title:{text:'" + xAxisTitle + "'}}], "
                            + "yAxis: { labels:{style:{fontWeight:'bold',color:'black'}}, title: {    text: '" + yAxisTitle + "'  },min: 0},"
                            + "legend: {itemStyle:{color:'black'},enabled:"+legendSetting+"},"
                            + "colors: [" + retData[1] + "]," + "plotOptions: {" + plotOptions + "},series:["+ retData[2] + "]}"; 
                }
                else if(reportBean.isRptSetPerSumm()){
                    // Per-summary charts are 200 pixels high, with dotted grids and no x title.
                    chartJson = "{chart: {" + strChartKeyWord + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height:200 },"
                            + "subtitle: {text: null},title: {  text: '<strong>"+ chartTitle +"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}}, credits: {enabled: false}, "
                            + "xAxis: [{gridLineWidth: 1,gridLineDashStyle: 'Dot',"+"labels:{style:{color:'black'}}, categories:" + retData[0] + labels + ", title:{text:null}"+axisLabels+"}], "
                            + "yAxis: {gridLineWidth: 1,gridLineDashStyle: 'Dot',labels:{style:{color:'black'}}, title: {    text: '" + yAxisTitle + "'  },min: 0},"
                            + "legend: {"+positionOfLegend+"enabled:" + legendSetting + "},"
                            + "colors: [" + retData[1] + "]," + "plotOptions: {" + plotOptions + "},series:["+ retData[2] + "]}"; 
                }
                else{
                    // Standard category chart, sized by getWidthAndHeight.
                    chartJson = "{chart: {" + strChartKeyWord + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"
                            + "subtitle: {text: null},title: {  text: '<strong>"+ chartTitle +"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}}, credits: {enabled: false}, "
                            + "xAxis: [{labels:{style:{color:'black'}}, categories:" + retData[0] + labels + ", title:{text:'" + xAxisTitle + "'}"+axisLabels+"}], "
                            + "yAxis: {labels:{style:{color:'black'}}, title: {    text: '" + yAxisTitle + "'  },min: 0},"
                            + "legend: {"+positionOfLegend+"enabled:" + legendSetting + "},"
                            + "colors: [" + retData[1] + "]," + "plotOptions: {" + plotOptions + "},series:["+ retData[2] + "]}";
                }
            }
            
            else{
                // Holds the max entry for the y axis; stays empty when no thresholds apply.
                String lineTrend = "";
                
                String plotLines= populateThresholdForMultiAxisGraph(thresholdList);
                
                if(plotLines.trim().length()>0) {
                    plotLines+=",";
                }
                
                if(isThresholdApplied) {
                    // Serializes chartData again with nulls kept, because
                    // getMaxValueForHierarichal reads the raw [categories, points] pairs rather
                    // than the series literals.
                    double maxValue=getMaxValueForHierarichal(new GsonBuilder().serializeNulls().create().toJson(chartData));
                        
                    lineTrend = ", max:" + this.maxRange;   

                    if(Double.parseDouble(this.maxRange) <= maxValue) {
                        this.maxRange=maxValue+ "";
                        lineTrend = ", max:" + this.maxRange;   
                    }
                }
                
                // Trend and hierarchical template; it adds the threshold lines and the max to the
                // y axis.
                chartJson = "{chart: {" + strChartKeyWord + ": '" + chartType + "', width: " + widthHeightArr[0] + ", height: " + widthHeightArr[1] + "},"
                        + "subtitle: {text: null},title: {  text: '<strong>"+ chartTitle +"</strong>',style: {fontSize: '11px',fontFamily: 'Verdana, sans-serif'}}, credits: {enabled: false}, "
                        + "xAxis: [{ categories:" + retData[0] + labels + ", title:{text:'" + xAxisTitle + "'}"+axisLabels+"}], "
                        + "yAxis: {labels:{style:{color:'black'}},"+plotLines+"title: {    text: '" + yAxisTitle + "'  },min: 0"+lineTrend+"},"
                        + "legend: {"+positionOfLegend+"enabled:" + legendSetting + "},"
                        + "colors: [" + retData[1] + "]," + "plotOptions: {" + plotOptions + "},series:["+ retData[2] + "]}";
            }
            
            return chartJson;
        }
        catch(Exception ex){
            Log.stackTraceLog(className, "createPercentileChartByJSON", "", "", "Exception - ", ex);
            return null;
        }
        finally{
           HighchartCreatorFactoryReports.chartType = -1;
           chartTitle = "";
           isThresholdApplied=true;
        }
    }
    
    /**
     * Turns raw series into three strings for the templates: index 0 holds the category JSON from
     * the first non-null series, index 1 the comma-joined colors with nulls skipped, and index 2
     * the comma-joined series literals. Each chartData element must be an Object[] with categories
     * at 0 and points at 1. Returns null on error.
     */
    public String[] getDataForChart(Object[] chartData, String seriesName[], String chartColors[], boolean isTrend, int chartKind){
        
        String retDataArr[] = null;
        String strCategory = "";
        String strSeries = "";
        String strColor = "";
        String chartColor;
        
        try{
            if (debugLevel > 1)
                Log.debugLogAlways(className, "getDataForChart", "", "", "Method called.");
            
            Gson gson = new GsonBuilder().serializeNulls().create();
            retDataArr =  new String[3];
            
            // Null colors are skipped, so the color list can be shorter than the series list.
            for (int k = 0; k < chartColors.length; k++) {
                
                if(chartColors[k]==null)
                    continue;
                
                // Trend colors become vertical gradients from the color to a brighter shade. Each
                // gradient is written back into chartColors, so the caller's array is changed too.
                if(isTrend){
                    chartColor="{linearGradient: [0,0,0,450],stops: [[0, "+chartColors[k]+"],[1, Highcharts.Color("+chartColors[k]+").brighten(0.6).get('rgb')]]}";
                    chartColors[k]=chartColor;
                }
                
                if (strColor.equals("")) {
                    strColor = chartColors[k];
                } else {
                    strColor += "," + chartColors[k];
                }
            }
            
            // Null series are skipped, but seriesName is still indexed by position in chartData,
            // so names stay aligned with the input.
            for (int i = 0; i < chartData.length; i++) {     
               
                if(chartData[i]==null)
                    continue;
                
                Object arr[]= (Object[])chartData[i];
                
                // Only the first non-null series supplies the categories; the others are expected
                // to share them.
                if (strCategory.equals("")) {
                    strCategory = gson.toJson(arr[0]);

                    if (seriesName != null) {
                        // For stacked line-bar charts the first series is drawn as a spline and
                        // every later one as a column with normal stacking.
                        if(chartKind==ReportUtils.STACKED_LINE_BAR_CHART) strSeries = "{type:'spline', 'data':" + gson.toJson(arr[1]);
                        else strSeries = "{'data':" + gson.toJson(arr[1]);
                        strSeries = strSeries + ",'name':'" + seriesName[i] + "'}";
                    } else {
                        if (chartKind == ReportUtils.STACKED_LINE_BAR_CHART) 
                            strSeries = "{type:'spline', 'data':" + gson.toJson(arr[1]) + "}";    
                        else strSeries = "{'data':" + gson.toJson(arr[1]) + "}";
                    }
                } else {
                    if (seriesName != null) {
                        if(chartKind==ReportUtils.STACKED_LINE_BAR_CHART) strSeries += ",{type:'column', stacking:'normal', 'data':" + gson.toJson(arr[1]);
                        else strSeries += ",{'data':" + gson.toJson(arr[1]);
                        strSeries = strSeries + ",'name':'" + seriesName[i] + "'}";
                    } else {
                        if (chartKind == ReportUtils.STACKED_LINE_BAR_CHART)
                            strSeries += ",{type:'column', stacking:'normal', 'data':" + gson.toJson(arr[1]) + "}";
                        else strSeries += ",{'data':" + gson.toJson(arr[1]) + "}";
                    }
                }
            }
            
            // With more than 20 categories, all labels but every q_100-th are blanked, where q_100
            // = (count + 7) / 14 in integer division. For 30 categories q_100 is 2, so labels 0,
            // 2, 4 and so on are kept. A blanked last element is written as "]" so the array still
            // closes; index 0 is always kept, so the opening bracket stays.
            String category[] = strCategory.split(",");
            
            if(category.length > 20){
              strCategory = "";
              int q_100=(category.length+7)/14;
              
              for(int i=0; i<category.length; i++){
               if(i%q_100 != 0){
                 category[i] = "\" \"";
                 if(i==category.length-1) category[i] = "]";
               }
               
               if( i != category.length-1)
                strCategory += category[i] +",";
               else
                strCategory += category[i];
              }
            }
            
            // An empty category list becomes [] so the templates still get a categories array.
            if(strCategory == null || strCategory.trim().equals("")){
                Log.errorLog(className, "getDataForChart", "", "", "strCategory is empty or null "+strCategory);
                strCategory = "[]";
            }
            
            // The order of the three entries is what the templates index by.
            retDataArr[0] = strCategory;
            retDataArr[1] = strColor;
            retDataArr[2] = strSeries;
            
            if (debugLevel > 1)
                Log.debugLogAlways(className, "getDataForChart", "", "", "strCategory : "+strCategory+", strColor : "+strColor+", strSeries : "+strSeries);
        }catch(Exception ex){
            Log.stackTraceLog(className, "getDataForChart", "", "", "Exception - ", ex);
            return null;
        }
        return retDataArr;
    }        
    
    /**
     * Fills the shared widthHeightArr by run type and stores the given title and layout kind in
     * the static fields that the next create call reads. The default is 1000 by 500. Statistics
     * reports widen to 1333. Multi-layout WORD_REPORT runs take the given size; other WORD_REPORT
     * and Cmp_WORD_Report runs get 700 by 400. Compare trends take the given size, other compare
     * charts become 1200 wide, hierarchical charts 600 by 650, and per-summary HTML charts 1050 by
     * 350.
     */
    public static int[] getWidthAndHeight(int runType, boolean isTrend, int width, 
                                            int height, int currentChartType, String currentChartTitle, ReportHighchartOptionsDTO reportBean){
        
        if (debugLevel > 1) 
            Log.debugLogAlways(className, "getWidthAndHeight", "", "", "Method called.");
        
	// Passing -1 as the layout, as both create methods do, resets the layout.
	chartTitle = currentChartTitle;
        chartType = currentChartType;
        
        // Set default
        widthHeightArr[0] = 1000;
        widthHeightArr[1] = 500;
        
        // The first matching branch wins, so a statistics report gets width 1333 and height 500
        // whatever its layout.
        if(runType == ReportUtils.STATS_REPORT){
            widthHeightArr[0] = 1333;
        }
        else if(chartType == ReportUtils.MULTILAYOUT_CHART && runType == ReportUtils.WORD_REPORT){
            widthHeightArr[0] = width;
            widthHeightArr[1] = height;
            
        }else if((chartType != ReportUtils.MULTILAYOUT_CHART) && (runType == ReportUtils.WORD_REPORT || runType == ReportUtils.Cmp_WORD_Report)){
            widthHeightArr[0] = 700;
            widthHeightArr[1] = 400;
        }else if(runType == ReportUtils.COMPARE_REPORT && isTrend){
            widthHeightArr[0] = width;
            widthHeightArr[1] = height;
            
        }else if(runType == ReportUtils.COMPARE_REPORT && !isTrend){
            widthHeightArr[0] = 1200;
        }else if(runType == ReportUtils.HIERARCHICAL_REPORT){
            widthHeightArr[0] = 600;
            widthHeightArr[1] = 650;
        }
        else if(runType == ReportUtils.HTML_REPORT && reportBean.isRptSetPerSumm()){
            widthHeightArr[0] = 1050;
            widthHeightArr[1] = 350;
        }
        
        if (debugLevel > 1) 
            Log.debugLogAlways(className, "getWidthAndHeight", "", "", ", chartType : "+chartType+", width : "+widthHeightArr[0]+", height : "+widthHeightArr[1]);
        
        return widthHeightArr;
    }
    
    /**
     * Builds the plotOptions body for category charts and appends to extraOptions, with a
     * separating comma when it is non-empty. Hierarchical bars get vertical data labels and an
     * 18-pixel width. Percentile graphs add pointStart 0 when there are more than 20 categories;
     * their bars are 35 pixels wide for trends and 18 otherwise. Stacked kinds use normal
     * stacking. Scatter charts that are not percentile graphs add nothing. Errors give an empty
     * string.
     */
    public static String getPlotOptionForPerCategory(String extraOptions, int percentile, String[] categories, int chartKind,
                                                      boolean isTrend, int runType){
        try{
            
            if (debugLevel > 1) 
                Log.debugLogAlways(className, "getPlotOptionForPerCategory", "", "", "Method called.");
            
            if(chartKind == ReportUtils.BAR_CHART && runType==ReportUtils.HIERARCHICAL_REPORT){
                if(extraOptions.equals("")) extraOptions = "column: {dataLabels: {enabled: true, rotation: -90, align: 'top'}}, series:{pointWidth: 18, pointStart: 0,marker: {enabled: false}}";
                else extraOptions = extraOptions+", column: {dataLabels: {enabled: true, rotation: -90, align: 'top'}},series:{pointWidth: 18, pointStart: 0,marker: {enabled: false}}";
            }
            else{
                if(extraOptions.equals("")){
               
                    if(percentile==ReportUtils.PERCENTILE_GRAPH){                    
                        // categories is read only here, so a percentile graph must pass a non-null
                        // array.
                        if(categories.length>20){
                            if(chartKind == ReportUtils.BAR_CHART){
                                    if(isTrend) extraOptions = "series:{pointWidth: 35, pointStart: 0,marker: {enabled: false}}";
                                    else extraOptions = "series:{pointWidth: 18, pointStart: 0,marker: {enabled: false}}";
                            
                            }else if(chartKind == ReportUtils.STACKED_BAR_CHART || chartKind == ReportUtils.STACKED_AREA_CHART) 
                                extraOptions = "series:{stacking: 'normal', pointStart: 0,marker: {enabled: false}}";
                            else
                                extraOptions = "series:{pointStart: 0,marker: {enabled: false}}";

                        }
                        else{
                            if(chartKind == ReportUtils.BAR_CHART){
                                if(isTrend) extraOptions = "series:{pointWidth: 35, marker: {enabled: false}}";
                                else extraOptions = "series:{pointWidth: 18, marker: {enabled: false}}";
                            }else if(chartKind == ReportUtils.STACKED_BAR_CHART || chartKind == ReportUtils.STACKED_AREA_CHART) 
                                extraOptions = "series:{stacking: 'normal', marker: {enabled: false}}";
                            else 
                                extraOptions = "series:{marker: {enabled: false}}";
                        }

                    }
                    else{
                        // A scatter chart with no extra options comes back as an empty string,
                        // which leaves plotOptions empty.
                        if(chartKind != ReportUtils.SCATTER_CHART){
                            if(chartKind == ReportUtils.STACKED_BAR_CHART || chartKind == ReportUtils.STACKED_AREA_CHART) 
                                extraOptions = "series:{stacking: 'normal', marker: {enabled: false}}";
                            else 
                                extraOptions = "series:{pointWidth: 18, marker: {enabled: false}}";
                        }
                    }
                }
                else{
                    // Same choices as the empty case above, each added after a comma.
                    if(percentile==ReportUtils.PERCENTILE_GRAPH){                    
                        if(categories.length>20){
                            if(chartKind == ReportUtils.BAR_CHART){
                                if(isTrend) extraOptions += ", series:{pointWidth: 35, pointStart: 0,marker: {enabled: false}}";
                                else extraOptions += ", series:{pointWidth: 18, pointStart: 0,marker: {enabled: false}}";
                                
                            }else if(chartKind == ReportUtils.STACKED_BAR_CHART || chartKind == ReportUtils.STACKED_AREA_CHART) 
                                extraOptions += ", series:{stacking: 'normal', pointStart: 0,marker: {enabled: false}}";
                            else
                                extraOptions += ", series:{pointStart: 0,marker: {enabled: false}}";

                        }
                        else{
                            if(chartKind == ReportUtils.BAR_CHART){
                                if(isTrend) extraOptions += ", series:{pointWidth: 35, marker: {enabled: false}}";
                                else extraOptions += ", series:{pointWidth: 18, marker: {enabled: false}}";
                            
                            }else if(chartKind == ReportUtils.STACKED_BAR_CHART || chartKind == ReportUtils.STACKED_AREA_CHART) 
                                extraOptions += ", series:{stacking: 'normal', marker: {enabled: false}}";
                            else 
                                extraOptions += ", series:{marker: {enabled: false}}";
                        }

                    }else{
                        if(chartKind != ReportUtils.SCATTER_CHART){
                            if(chartKind == ReportUtils.STACKED_BAR_CHART || chartKind == ReportUtils.STACKED_AREA_CHART) 
                                extraOptions += ", series:{stacking: 'normal', marker: {enabled: false}}";
                            else 
                                extraOptions += ", series:{pointWidth: 18, marker: {enabled: false}}";
                        }
                    }
                }
            }
            
        }catch(Exception ex){
            Log.stackTraceLog(className, "getPlotOptionForPerCategory", "", "", "Exception - ", ex);
            return "";
        }
        return extraOptions;
    }
    
    /**
     * Returns the same rotated, right-aligned label text whatever the arguments; both parameters
     * are replaced.
     */
    public static String getLabelForTrend(String chartType, String labels){
        
        try{
            
            if (debugLevel > 1) 
                Log.debugLogAlways(className, "getLabelForTrend", "", "", "Method called.");
            
            labels =",labels: {rotation: -45,align: 'right',reserveSpace: true,style: {fontSize: '9px',fontFamily: 'Verdana, sans-serif'}},";
        }catch(Exception ex){
            Log.stackTraceLog(className, "getLabelForTrend", "", "", "Exception - ", ex);
        }
        return labels;
    }
    
    /**
     * Adds centre alignment, no border and an item width to the legend settings of line and column
     * trend charts. The width is 300 when the configured group-by-measure value equals the
     * matching ReportUtils constant and 70 otherwise; the configuration defaults are "1" for line
     * and "0" for column. Other chart types come back unchanged, and a non-numeric configuration
     * value is logged and the input returned.
     */
    public static String getLegendForTrend(String chartType, String legendSetting){
        
        try{
            
            if (debugLevel > 1) 
                Log.debugLogAlways(className, "getLegendForTrend", "", "", "Method called.");
            
            if(chartType.equalsIgnoreCase("line")){
                if(ReportUtils.TREND_GROUP_BY_MSR_LINE == Integer.parseInt(DashboardConfigProperties.getKeyWordValue("TREND_GROUP_BY_MSR_LINE", "1")))
                    legendSetting = legendSetting+",align: 'center',borderWidth: 0,itemWidth: 300";
                else
                    legendSetting = legendSetting+",align: 'center',borderWidth: 0,itemWidth: 70";

            }else if(chartType.equalsIgnoreCase("column")){
                if(ReportUtils.TREND_GROUP_BY_MSR_BAR == Integer.parseInt(DashboardConfigProperties.getKeyWordValue("TREND_GROUP_BY_MSR_BAR", "0")))
                    legendSetting = legendSetting+",align: 'center',borderWidth: 0,itemWidth: 300";
                else
                    legendSetting = legendSetting+",align: 'center',borderWidth: 0,itemWidth: 70";
            }
            
        }catch(Exception ex){
            Log.stackTraceLog(className, "getLegendForTrend", "", "", "Exception - ", ex);
        }
        return legendSetting;
    }
    
    /**
     * Builds the "plotLines: [...]" y-axis text for the minor, major and critical thresholds.
     * thresList needs at least three entries, each holding a value and a color. When all three are
     * NA, or all three are blank, it clears isThresholdApplied and returns an empty string.
     * Otherwise all three lines are always written, and the largest threshold is stored in
     * maxRange. Errors such as a short list or a non-numeric value give an empty string.
     */
    public String populateThresholdForMultiAxisGraph(ArrayList<String[]> thresList) {
        String plotLine ="";
        try{
            if (debugLevel > 1) {
                Log.debugLogAlways(className, "populateThresholdForMultiAxisGraph", "", "", "Called.");
            }

            String minorThreshValue="0";
            String majorThreshValue="0";
            String criticalThreshValue="0";

            // The list order is fixed: minor at 0, major at 1, critical at 2.
            String minorThreshold[]=thresList.get(0);
            String majorThreshold[]=thresList.get(1);
            String criticalThreshold[]=thresList.get(2);

            String labelColor="";


            if (debugLevel > 0) {
                Log.debugLogAlways(className, "populateThresholdForMultiAxisGraph", "", "", "Minor : " + minorThreshold[0] + ", Major : " + majorThreshold[0] + ", Critical : " + criticalThreshold[0]);
            }

            // Each test needs all three values to match, so a mix of NA and blank still counts as
            // applied.
            if ((minorThreshold[0].equals("NA") && majorThreshold[0].equals("NA") && criticalThreshold[0].equals("NA")) ||
                        (minorThreshold[0].trim().equals("") && majorThreshold[0].trim().equals("") && criticalThreshold[0].trim().equals(""))) {
                // No threshold applied.
                if (debugLevel > 0) {
                    Log.debugLogAlways(className, "populateThresholdForMultiAxisGraph", "", "", "Threshold value is not applied.");
                }
                this.isThresholdApplied=false;
                return plotLine;
            }

            // Lines for missing values stay in the output but are drawn with width 0.
            String minorWidth="2";
            String majorWidth ="2";
            String criticalWidth="2";

            // An indexOf of -1 means the value does not contain NA; a value that contains NA or is
            // blank becomes 0 with width 0.
            if (minorThreshold[0].indexOf("NA")<=-1 && !minorThreshold[0].trim().equals("") ) {
                minorThreshValue = minorThreshold[0];
            }else{
                minorWidth = "0";
            }

            if (majorThreshold[0].indexOf("NA")<=-1 && !majorThreshold[0].trim().equals("") ) {
                majorThreshValue =  majorThreshold[0];
            }else{
                majorWidth = "0";
            }
            if (criticalThreshold[0].indexOf("NA")<=-1 && !criticalThreshold[0].trim().equals("") ) {
                criticalThreshValue = criticalThreshold[0];
            }else{
                criticalWidth = "0";
            }
                            
            
            // Takes minor or major only when it is strictly larger than both others, and critical
            // otherwise: minor 50, major 80 and critical NA (read as 0) give 80.
            if(Double.parseDouble(minorThreshValue) > Double.parseDouble(majorThreshValue) 
                    && Double.parseDouble(minorThreshValue) > Double.parseDouble(criticalThreshValue)) {
              
                maxRange = minorThreshValue;
          }else if(Double.parseDouble(majorThreshValue) > Double.parseDouble(minorThreshValue)
                    && Double.parseDouble(majorThreshValue) > Double.parseDouble(criticalThreshValue)) {
              
                maxRange = majorThreshValue;
            }else{
                maxRange = criticalThreshValue;
            }
            
            // When any threshold lies between 500 and 1000 inclusive, the labels are spread to the
            // left, centre and right; otherwise they use the default alignment. zIndex 5 draws the
            // lines above the series.
            if((Double.parseDouble(minorThreshValue) >= 500 && Double.parseDouble(minorThreshValue) <=1000) || 
                   (Double.parseDouble(majorThreshValue) >= 500 && Double.parseDouble(majorThreshValue) <=1000) || 
                              (Double.parseDouble(criticalThreshValue) >= 500 && Double.parseDouble(criticalThreshValue) <=1000)){
                     plotLine = "plotLines: ["+
                                            "{"+"zIndex:"+5+","+"value: " + minorThreshValue+ ", color: '"+ minorThreshold[1] + "', width: " + minorWidth+ ", label: { text: 'minor' ,align:'left', style: {color: '" + minorThreshold[1]+ "'} }},"+
                                                "{"+"zIndex:"+5+","+" value: " + majorThreshValue+ ", color: '" + majorThreshold[1] + "', width: " + majorWidth+ ", label: { text: 'major',align:'center', style: {color: '"+ majorThreshold[1] + "'} }},"+
                                                    "{"+"zIndex:"+5+","+" value: " + criticalThreshValue+ ", color: '" + criticalThreshold[1] + "', width: " + criticalWidth+ ", label: { text: 'critical',align:'right', style: {color: '" + criticalThreshold[1] + "'} }}]";}
            else{ 
                     plotLine = "plotLines: ["+
                                            "{"+"zIndex:"+5+","+"value: " + minorThreshValue+ ", color: '"+ minorThreshold[1] + "', width: " + minorWidth+ ", label: { text: 'minor' , style: {color: '" + minorThreshold[1]+ "'} }},"+
                                                "{"+"zIndex:"+5+","+" value: " + majorThreshValue+ ", color: '" + majorThreshold[1] + "', width: " + majorWidth+ ", label: { text: 'major', style: {color: '"+ majorThreshold[1] + "'} }},"+
                                                    "{"+"zIndex:"+5+","+" value: " + criticalThreshValue+ ", color: '" + criticalThreshold[1] + "', width: " + criticalWidth+ ", label: { text: 'critical', style: {color: '" + criticalThreshold[1] + "'} }}]";}
                    
            
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "populateThresholdForMultiAxisGraph", "", "", "thresholdValue : " + plotLine);
            }

        }catch(Exception ex){
            Log.stackTraceLog(className, "populateThresholdForMultiAxisGraph", "", "", "Exception - ",ex);
            return "";
        }

        return plotLine;
    }
    
    /**
     * Writes one y axis per series, comma-separated, for multi-axis and dual-axis bar-line charts.
     * The first half, rounded up, sits on the left and the rest on the opposite side. Every axis
     * gets the same threshold lines and max. yAxisTitle and colorName need at least
     * categoryDataLen entries. Colors are written without added quotes, so each must already be a
     * script literal. Any error gives an empty string, and the caller then uses the single-axis
     * templates.
     */
    public String getYAxisForMultiAxisGraph(int categoryDataLen, String yAxisTitle[], String colorName[],ArrayList <String[]> thresholdList, String chartData,int chartKind){
        
        try{
          
            if (debugLevel > 1)
                Log.debugLogAlways(className, "getYAxisForMultiAxisGraph", "", "", "Method called.");

            String yAxisOptions = "";
            String plotLines = "";

            // Example: 5 series give 5 / 2 = 2, and since 2 * 2 is not 5 the count becomes 3, so
            // axes 0 to 2 are on the left and 3 and 4 on the right. 4 series give two on each
            // side.
            int halfAxisCount = categoryDataLen / 2;

            // Round up for an odd series count
            if(halfAxisCount*2 != categoryDataLen)
                halfAxisCount = (categoryDataLen+1)/2;

            // Held as text because it is written straight into each axis object.
            String opposite = false + "";
            String maxRange ="";

            plotLines= populateThresholdForMultiAxisGraph(thresholdList);
            
            if(plotLines.trim().length()>0) {
                plotLines+=",";
            }
            
            // Same max rule as the single-axis charts: a top threshold of 80 with data peaking at
            // 120 gives ",max:120.0".
            if(isThresholdApplied) {
               double maxValue=getMaxValue(chartData);
                        
                maxRange = ",max:" + this.maxRange;   

                if(Double.parseDouble(this.maxRange) <= maxValue) {
                    this.maxRange=maxValue+ "";
                    maxRange = ",max:" + this.maxRange;   
                }
                            
            }

            for(int i = 0; i < categoryDataLen; i++){

                // Axes from index halfAxisCount on are drawn on the opposite side.
                if(halfAxisCount <= i)
                    opposite = true + "";
                else
                    opposite = false + "";
                
                // Dual-axis charts also get dotted grid lines on every y axis.
                if(chartKind==ReportUtils.DUAL_AXIS_BAR_LINE){ yAxisOptions += "{" + plotLines + "min: 0" + maxRange + ", title: { text: '" + yAxisTitle[i] + "', style: { color: " + colorName[i] + "}}, labels: {style: {color: " + colorName[i] + "}},"
                        + "opposite: " + opposite + ",gridLineDashStyle: 'Dot'}"; } 
                else{
                    yAxisOptions += "{" + plotLines + "min: 0" + maxRange + ", title: { text: '" + yAxisTitle[i] + "', style: { color: " + colorName[i] + "}}, labels: {style: {color: " + colorName[i] + "}},"
                        + "opposite: " + opposite + "}"; }

                // Commas go between axes but not after the last, since the caller wraps the text
                // in brackets.
                if(i < categoryDataLen - 1)
                    yAxisOptions += ",";
            }  
            return yAxisOptions;
        }catch(Exception ex){
            Log.stackTraceLog(className, "getYAxisForMultiAxisGraph", "", "", "Exception - ",ex);
            return "";
        }
    } 
}
