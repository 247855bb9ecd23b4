package com.dorrerio.gui.client;

import javax.swing.JPanel;

public class GraphPanel extends JPanel
{
}
