/*
 * Wraps the list of toolbar items in a single object.
 */
package ctrip.android.view.myctrip.model.entities;

import java.util.List;

/**
 * tab栏实体
 */
public class ToolBarEntity {

    public List<ToolBarItem> toolBarList;
}
