package com.dorrerio.netstorm.gui.java.client.common;

import static org.junit.Assert.assertEquals;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/**
 * The client's table sorter: the order of the rows for each column type, the mapping between
 * view and model rows, and the rows added to the model later.
 */
public class ClientTableSorterTest
{
  private DefaultTableModel model()
  {
    Object[][] data = {
        {"b", "1,200", "00:10:00", "x"},
        {"A", "NA", "01:00:00", "y"},
        {"c", "99.5", "00:00:59", "z"},
    };
    return new DefaultTableModel(data, new Object[] {"Name", "Avg", "Time", "Skip"});
  }

  private String column(TableSorter sorter, int col)
  {
    StringBuilder sb = new StringBuilder();
    for(int row = 0; row < sorter.getRowCount(); row++)
      sb.append(sorter.getValueAt(row, col)).append(' ');
    return sb.toString().trim();
  }

  @Test
  public void numericColumnSortsByValueHighestFirstWithNonNumbersLast()
  {
    TableSorter sorter = new TableSorter(model(), new String[] {"String", "Numeric", "Time", "DoNotSort"});
    sorter.sortRefreshedGeoMapData(1);
    // descending: 1,200 > 99.5, and the non-number stays last in either order
    assertEquals("b c A", column(sorter, 0));
    assertEquals(2, sorter.viewIndex(1));
    assertEquals(0, sorter.modelIndex(0));
  }

  @Test
  public void timeAndStringColumnsCompareAsTimeAndIgnoringCase()
  {
    TableSorter sorter = new TableSorter(model(), new String[] {"String", "Numeric", "Time", "DoNotSort"});
    sorter.sortRefreshedGeoMapData(2);
    assertEquals("A b c", column(sorter, 0));
    sorter.sortRefreshedGeoMapData(0);
    assertEquals("c b A", column(sorter, 0));
  }

  @Test
  public void rowsAddedToTheModelAreSortedIn()
  {
    DefaultTableModel model = model();
    TableSorter sorter = new TableSorter(model, new String[] {"String", "Numeric", "Time", "DoNotSort"});
    sorter.sortRefreshedGeoMapData(1);
    model.addRow(new Object[] {"d", "5000", "00:00:01", "w"});
    assertEquals(4, sorter.getRowCount());
    assertEquals("d b c A", column(sorter, 0));
    // editing through the sorter changes the model row shown there
    sorter.setValueAt("e", 0, 0);
    assertEquals("e", model.getValueAt(3, 0));
  }
}
