package oracle.mtg.mysql.ui;

import oracle.ewt.EwtComponent;

/**
 *  Tree node of one datatype constraint: shows the constraint's text and its database name.
 */
public class MySQLCheck extends MySQLSingleTextTreeNode
{
    public MySQLCheck(String  strNodeLabel,
                      String  strNodeType,
                      String  databaseName,
                      String  constraintText,
                      int     parentNodeId,
                      int     selfNodeId,
                      String  strIconFile)
    {
        super(strNodeLabel,strNodeType,strNodeLabel,databaseName,parentNodeId,selfNodeId,strIconFile);
        setText(constraintText);
    }

    /**
     * The text area, showing the constraint's text.
     */
    public EwtComponent editableTextArea()
    {
        EwtComponent textArea = super.editableTextArea();
        getTextArea().setText(getText());
        return textArea;
    }
}
