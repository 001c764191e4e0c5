/*
 * Tests build a repository holding a captured MySQL source model through integration(), which
 * installs the plug-in's tables, inserts the model rows and wraps the services in a UIIntegration
 * with a null frame. The tree test creates the root and each folder node by class name and
 * compares their labels and their children's labels, flattened by describe. The check tests take
 * the first node of the check constraint folder, show its interface and drive highlighting, apply,
 * revert and hiding. Calls that raise a modal alert must be preceded by answer(), whose background
 * thread presses the chosen buttons in turn.
 */
package oracle.mtg.mysql.ui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import oracle.ewt.alert.Alert;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.migrationUI.Workbench;
import oracle.mtg.mysql.MySQL;
import oracle.mtg.mysql.MySQLTest;
import oracle.mtg.mysql.server.MySQLServiceMapTest;
import oracle.mtg.plugin.server.TreeModel;
import oracle.mtg.plugin.ui.TreeNode;

/**
 * The source model tree as the host builds it, and the check constraint node.
 */
public class MySQLTreeTest
{
  /** Answers the next alerts with the buttons numbered (from 1), 0 closing one without a button. */
  public static void answer(final int... buttons)
  {
    // A separate thread is needed because the test thread stays blocked inside the call that shows
    // the modal alert until it is answered.
    Thread answering = new Thread(() ->
    {
      try
      {
        for (int button : buttons)
        {
          Alert alert = null;
          // Polls every 50 ms with no timeout, so if no alert appears this thread keeps polling
          // until the JVM exits.
          while (alert == null)
          {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
              if (w instanceof Alert && w.isShowing())
                alert = (Alert) w;
          }
          final Alert shown = alert;
          SwingUtilities.invokeAndWait(() ->
          {
            List<AbstractButton> found = new ArrayList<AbstractButton>();
            buttons(shown.getContentPane(), found);
            // Numbers are 1-based, so answer(2) clicks found.get(1); 0 hides the dialog without a
            // click, which the stub Alert reports as 0.
            if (button == 0)
              shown.setVisible(false);
            else
              found.get(button - 1).doClick();
          });
          // Waits for this alert to close before looking for the next one, so answer(1, 1) cannot
          // click the same still-showing dialog twice.
          while (shown.isShowing())
            Thread.sleep(20);
        }
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
    });
    // Daemon, so a thread still waiting for an alert that never came does not keep the JVM alive.
    answering.setDaemon(true);
    answering.start();
  }

  /** The buttons inside c, in the order shown. */
  static void buttons(Container c, List<AbstractButton> found)
  {
    // Depth-first in component order, so the list follows the order the buttons were added, for
    // the stub Alert Yes, No, Cancel.
    for (Component child : c.getComponents())
      if (child instanceof AbstractButton)
        found.add((AbstractButton) child);
      else if (child instanceof Container)
        buttons((Container) child, found);
  }

  static UIIntegration integration() throws Exception
  {
    DatabaseAccess db = MySQLTest.repository();
    // The plug-in's tables must exist before insertSourceModel writes rows into them.
    Workbench.install(db, new MySQL());
    Connection c = db.getRepositoryConnection();
    MySQLServiceMapTest.insertSourceModel(c);
    db.releaseRepositoryConnection(c);
    return new UIIntegration(null, new ServiceAccess(db, new MySQL().getDataTypeMappings()));
  }

  static String describe(TreeNode node) throws Exception
  {
    String text = node.getLabel();
    TreeNode[] children = node.getChildren();
    // Folder "Tables" with children shop.orders and hr.staff gives "Tables [shop.orders,
    // hr.staff]"; null or no children gives only the label.
    for (int i = 0; children != null && i < children.length; i++)
      text += (i == 0 ? " [" : ", ") + children[i].getLabel() + (i == children.length - 1 ? "]" : "");
    return text;
  }

  @Test
  public void treeShowsTheCapturedObjectsInTheirFolders() throws Exception
  {
    UIIntegration integration = integration();
    TreeModel model = new MySQL().getTreeModels()[0];
    String tree = describe((TreeNode) Workbench.create(model.getRootClass()));
    for (int i = 0; i < model.getNodes().length; i++)
    {
      // Folders are created flat from the model's node list, each given the integration before its
      // children are read.
      TreeNode node = (TreeNode) Workbench.create(model.getNodes()[i].getClassName());
      node.setIntegrationAccess(integration);
      tree += "\n" + describe(node);
    }
    assertEquals("MySQL\nMigrating from: jdbc:mysql://source:3306/\nDatabases [shop, hr]\n"
                 + "Tables [shop.orders, hr.staff]\n"
                 + "Indexes [shop.orders.id_again, shop.orders.u_note, shop.orders.i_qty]\n"
                 + "Primary Keys [shop.orders]\nCheck Constraints [orders.status]", tree);
  }

  static MySQLCheck check() throws Exception
  {
    MySQLChecks folder = new MySQLChecks();
    folder.setIntegrationAccess(integration());
    // Relies on the inserted model holding at least one check constraint.
    MySQLCheck check = (MySQLCheck) folder.getChildren()[0];
    check.userInterfaceBeingShown();
    assertEquals("enum('S','M')", check.getTextArea().getText());
    return check;
  }

  static void edit(MySQLCheck check, String text)
  {
    check.getTextArea().setText(text);
    // Enabling both buttons marks the text as an unsaved edit for the later steps.
    check.enableApplyButton(true);
    check.enableRevertButton(true);
  }

  @Test
  public void highlightTextTakesOneBasedPositionsAndZeroAsOne() throws Exception
  {
    MySQLCheck check = check();
    check.getTextArea().setText("ab\ncde");
    // Arguments pair column then row: column 2 to 4 of row 2 in "ab\ncde" is offsets 4 to 6, "de";
    // in the second call, 0 counts as 1, giving offsets 0 to 1, "a".
    check.highlightText(2, 2, 4, 2);
    assertEquals("de", check.getTextArea().getSelectedText());
    check.highlightText(0, 0, 2, 0);
    assertEquals("a", check.getTextArea().getSelectedText());
  }

  @Test
  public void applyStoresAndRevertRestoresTheText() throws Exception
  {
    MySQLCheck check = check();
    edit(check, "enum('S')");
    // Queued before apply, which blocks on its alert until the first button is pressed.
    answer(1);
    check.apply();
    assertEquals("enum('S')", check.getText());
    assertFalse(check.isApplyEnabled());
    edit(check, "changed");
    check.revert();
    assertEquals("enum('S')", check.getTextArea().getText());
    assertFalse(check.isApplyEnabled());
  }

  @Test
  public void hidingWithUnsavedTextAsksWhatToDo() throws Exception
  {
    MySQLCheck check = check();
    edit(check, "discarded");
    // The second button drops the edit: hiding is allowed and the stored text comes back.
    answer(2);
    assertTrue(check.userInterfaceBeingHidden());
    assertEquals("enum('S','M')", check.getTextArea().getText());
    // Nothing is unsaved and no answer is queued, so this returns only if no alert is shown.
    assertTrue(check.userInterfaceBeingHidden());
    edit(check, "stored");
    // Two alerts follow here, each answered with its first button.
    answer(1, 1);
    assertTrue(check.userInterfaceBeingHidden());
    assertEquals("stored", check.getText());
    assertFalse(check.isApplyEnabled());
    edit(check, "kept");
    // The third button, like closing the alert (0) below, refuses hiding and keeps the edit
    // unsaved.
    answer(3);
    assertFalse(check.userInterfaceBeingHidden());
    answer(0);
    assertFalse(check.userInterfaceBeingHidden());
    assertEquals("kept", check.getTextArea().getText());
    assertTrue(check.isApplyEnabled());
  }
}
