/*
 * Tests a Swing applet by subclassing it so that getParameter answers only "URL", calling init()
 * directly, then walking its component tree to check the three tabs, the Clear button, the table
 * filled from the URL, exclusive radio choices and how a failing look-and-feel is handled. The
 * find helper does the tree search, and tabs and table build on it, so table expects the first tab
 * to hold a JTable. The look-and-feel test swaps System.err and a system property, and restores
 * both in finally.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class CECCRAppletTest {

  /** Creates the applet and calls init() as its host does; the host answers the URL parameter. */
  private static CECCRApplet start(final String url) {
    CECCRApplet applet = new CECCRApplet() {
      @Override
      public String getParameter(String name) {
        return "URL".equals(name) ? url : null;
      }
    };
    applet.init();
    return applet;
  }

  /** The first component of the type under c; for a button, the one with that text. */
  private static <T extends Component> T find(Component c, Class<T> type, String text) {
    for (Component child : ((Container) c).getComponents()) {
      // The cast to AbstractButton happens only when text is non-null, so a text may be passed
      // only when searching for a button type.
      if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
        return type.cast(child);
      }
      // Search is depth-first, so the first match in child order wins, even one nested deep in an
      // earlier sibling.
      T found = child instanceof Container ? find(child, type, text) : null;
      if (found != null) return found;
    }
    return null;
  }

  private static JTabbedPane tabs(CECCRApplet applet) {
    return find(applet.getContentPane(), JTabbedPane.class, null);
  }

  private static JTable table(CECCRApplet applet) {
    return find(tabs(applet).getComponentAt(0), JTable.class, null);
  }

  private static void assertTabsAndClear(CECCRApplet applet) {
    JTabbedPane tabs = tabs(applet);
    assertEquals(3, tabs.getTabCount());
    assertEquals("Clustering", tabs.getTitleAt(0));
    assertEquals("Heatmap", tabs.getTitleAt(1));
    assertEquals("PCA", tabs.getTitleAt(2));
    BorderLayout layout = (BorderLayout) applet.getContentPane().getLayout();
    // The cast fails unless the content pane uses BorderLayout, and the Clear button must sit in
    // its SOUTH slot.
    assertEquals("Clear", ((JButton) layout.getLayoutComponent(BorderLayout.SOUTH)).getText());
  }

  @Test
  public void urlParameterFillsTheClusteringTable() {
    // Per the assertions, '~' separates rows and ',' separates cells: "a,b~c,d,e,f" must give
    // three columns, with "a","b" padded by null and "c","d","e" in the second row, while "f" does
    // not appear.
    CECCRApplet applet = start("a,b~c,d,e,f");
    JTable table = table(applet);
    assertEquals(3, table.getColumnCount());
    for (int i = 0; i < 3; i++) assertEquals("Probe", table.getColumnName(i));
    assertEquals(Arrays.asList(Arrays.asList("a", "b", null), Arrays.asList("c", "d", "e")),
        ((DefaultTableModel) table.getModel()).getDataVector());
    assertTabsAndClear(applet);
  }

  @Test
  public void missingOrEmptyUrlLeavesTheTableEmpty() {
    assertEquals(0, table(start(null)).getRowCount());
    assertEquals(0, table(start("")).getRowCount());
  }

  @Test
  public void choicesAreExclusive() {
    JTabbedPane tabs = tabs(start(null));
    JRadioButton horizontal = find(tabs.getComponentAt(0), JRadioButton.class, "Horizontal");
    JRadioButton vertical = find(tabs.getComponentAt(0), JRadioButton.class, "Vertical");
    JRadioButton distance = find(tabs.getComponentAt(1), JRadioButton.class, "Distance measure");
    JRadioButton ordering = find(tabs.getComponentAt(1), JRadioButton.class, "Ordering");
    // Within each tab the second click should deselect the first, so the checks expect the
    // last-clicked button of each pair to stay selected.
    horizontal.doClick();
    vertical.doClick();
    distance.doClick();
    ordering.doClick();
    assertFalse(horizontal.isSelected());
    assertTrue(vertical.isSelected());
    assertFalse(distance.isSelected());
    assertTrue(ordering.isSelected());
  }

  @Test
  public void unloadableLookAndFeelIsReportedAndTheOldOneStays() {
    LookAndFeel before = UIManager.getLookAndFeel();
    String property = System.getProperty("swing.systemlaf");
    PrintStream err = System.err;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    // UIManager reads swing.systemlaf for the system look-and-feel class name, so naming a class
    // that does not exist makes loading it during init fail.
    System.setProperty("swing.systemlaf", "no.such.LookAndFeel");
    // Autoflush is on so the error text is already in the buffer when the next line checks it.
    System.setErr(new PrintStream(captured, true));
    try {
      CECCRApplet applet = start(null);
      assertTrue(captured.toString(), captured.toString().startsWith("Error loading no.such.LookAndFeel: "));
      assertSame(before, UIManager.getLookAndFeel());
      assertTabsAndClear(applet);
    } finally {
      System.setErr(err);
      // The property is cleared rather than set to null, because System.setProperty rejects a null
      // value.
      if (property == null) System.clearProperty("swing.systemlaf");
      else System.setProperty("swing.systemlaf", property);
    }
  }
}
