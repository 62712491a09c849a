/*
 * Builds a tabbed Swing applet whose Clustering tab shows a table parsed from the "URL" applet
 * parameter. init calls setLAF, readTable and initGUI in that order. readTable fills the shared
 * matr field, which construct1Tab then hands to the table model, so the data must be read before
 * the GUI is built. The Heatmap tab holds two grouped radio buttons, the PCA tab is empty, and a
 * Clear button sits below the tabs.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

public class CECCRApplet extends JApplet {
  JPanel p;
  /**
   * Rows of cell strings, filled by readTable and wrapped by the table model in construct1Tab.
   */
  Vector<Vector<String>> matr = new Vector<Vector<String>>();
  JLabel label;

  public void init() {
    setLAF();
    // Must run before initGUI because the table model takes matr's rows when it is created.
    readTable();
    initGUI();
  }

  public void start() {
  }


  private void initGUI() {

    JButton b = new JButton("Clear");

    JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
    JPanel tab1panel = new JPanel(new GridBagLayout());
    JPanel tab2panel = new JPanel(new FlowLayout());
    JPanel tab3panel = new JPanel(new FlowLayout());
    JRadioButton distance_measure = new JRadioButton("Distance measure");
    JRadioButton ordering = new JRadioButton("Ordering");
    ButtonGroup tab2group = new ButtonGroup();
    tab2group.add(distance_measure);
    tab2group.add(ordering);

    construct1Tab(tab1panel);
    JPanel panel2 = new JPanel(new FlowLayout());

    // GridLayout(2,3) replaces the FlowLayout set at construction, and panel2 takes the first
    // cell.
    tab2panel.setLayout(new GridLayout(2,3));
    panel2.setSize(450,50);
    panel2.add(distance_measure);
    panel2.add(ordering);
    panel2.setBorder(BorderFactory.createEtchedBorder());
    tab2panel.add(panel2);

    tabs.addTab("Clustering", tab1panel);
    tabs.addTab("Heatmap", tab2panel);
    tabs.addTab("PCA", tab3panel);

    getContentPane().add(tabs, BorderLayout.CENTER);


    getContentPane().add(b, BorderLayout.SOUTH);




  }

  private void construct1Tab(JPanel panel){
    panel.setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    JRadioButton horizontal = new JRadioButton("Horizontal");
    JRadioButton vertical = new JRadioButton("Vertical");
    JRadioButton radial = new JRadioButton("Radial");
    ButtonGroup tab1group = new ButtonGroup();
    tab1group.add(horizontal);
    tab1group.add(vertical);
    tab1group.add(radial);
    JPanel panel1 = new JPanel();
    panel1.setSize(500,100);
    panel1.add(horizontal);
    panel1.add(vertical);
    panel1.add(radial);
    panel1.setBorder(BorderFactory.createEtchedBorder());
    gc.fill=GridBagConstraints.HORIZONTAL;
    gc.gridx =0;
    gc.gridy = 0;
    gc.anchor = GridBagConstraints.PAGE_START;
    gc.weightx=1.0;
    gc.weighty=0.1;
    panel.add(panel1, gc);

    JTable table = new JTable();
    Vector<String> header = new Vector<String>();
    header.add("Probe");
    header.add("Probe");
    header.add("Probe");
    // The header has three columns, so DefaultTableModel sizes each row to three cells: for
    // "a,b,c,d" only a, b and c show, and shorter rows are padded with nulls.
    DefaultTableModel tm = new DefaultTableModel(matr, header);
    table.setModel(tm);
    // With auto-resize off, columns keep their widths and the always-on horizontal scrollbar
    // handles any overflow.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    JScrollPane scrolltable = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    table.setFillsViewportHeight(true);
    scrolltable.setSize(panel.getSize());
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridx = 0;
    gc.gridy = 1;
    gc.weightx = 1;
    // Adds 180 pixels to the scroll pane's preferred height, which GridBagLayout otherwise uses as
    // is.
    gc.ipady=180;
    gc.anchor=GridBagConstraints.CENTER;
    panel.add(scrolltable, gc);
  }

  private void setLAF() {
    //Set Look and Feel
    String laf = UIManager.getSystemLookAndFeelClassName();
    try {
      UIManager.setLookAndFeel(laf);
    } catch (Exception exc) {
      // On failure the default look and feel stays and startup continues.
      System.err.println("Error loading " + laf + ": " + exc);
    }
  }

  private void readTable(){
    String myurl = this.getParameter("URL");
    // A missing or empty parameter leaves matr empty, so the table shows headers only.
    if(myurl == null || myurl.isEmpty()) return;
    // Rows are separated by "~" and cells by ",", so "a,b~c,d" gives rows [a,b] and [c,d].
    String[] array = myurl.split("~");
    Vector<String> temp;
    for(int i = 0; i<array.length;++i){
      temp = new Vector<String>();
      // String.split drops trailing empty strings, so "a,b," yields two cells, not three.
      for(int j = 0; j < array[i].split(",").length;++j) temp.add(array[i].split(",")[j]);
      matr.add(temp);
    }
  }
}
