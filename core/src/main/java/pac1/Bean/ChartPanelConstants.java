package pac1.Bean;

/**
 * Marks the client's chart panels (the constants they share come from JFreeChart's ChartPanel).
 */
public interface ChartPanelConstants
{
}
