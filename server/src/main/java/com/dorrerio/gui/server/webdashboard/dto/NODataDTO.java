/*
 * Bundles graph series with their timestamp array, a viewBy factor and the JVM's default time-zone
 * offset, exposed through getters and setters, with toString for logging.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.Arrays;
import java.util.TimeZone;

public class NODataDTO {
	NOGraphDataDTO[] graphDataDTO;
	long[] timpstamp;
        float viewBy = 1;
        /**
         * Raw offset in milliseconds of the default zone, ignoring daylight saving, taken when
         * each instance is created; no setter changes it.
         */
        long timeZoneOffSet = TimeZone.getDefault().getRawOffset();
        
	public float getViewBy() {
          return viewBy;
        }

        public void setViewBy(float viewBy) {
          this.viewBy = viewBy;
        }

        public NOGraphDataDTO[] getGraphDataDTO() {
          return graphDataDTO;
        }

        public void setGraphDataDTO(NOGraphDataDTO[] graphDataDTO) {
          this.graphDataDTO = graphDataDTO;
        }

        public long[] getTimpstamp() {
          return timpstamp;
        }

        public void setTimpstamp(long timpstamp[]) {
          this.timpstamp = timpstamp;
        }
        
	@Override
	public String toString() {
		return "NODataDTO [timpstamp=" + Arrays.toString(timpstamp)+ ", graphDataDTO=" + Arrays.toString(graphDataDTO) + "viewBy="+viewBy + "timeZoneOffSet="+timeZoneOffSet +"]";
	}

}
