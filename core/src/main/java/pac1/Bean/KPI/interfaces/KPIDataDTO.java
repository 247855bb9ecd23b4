package pac1.Bean.KPI.interfaces;

import java.io.Serializable;

/**
 * A response of the KPI services.
 */
public interface KPIDataDTO extends Serializable
{

}
