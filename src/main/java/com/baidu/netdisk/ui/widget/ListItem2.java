/*
 * Holds the data for one list entry: an id, optional text, an icon, an icon for the checked state,
 * and whether the entry can be selected and is selected. Each of the five constructors calls a
 * private init method, and the init methods chain by filling in defaults until initAll, the only
 * one that assigns fields. The content-only path adds a null icon and the icon-only path adds null
 * content; both then add selectable false, and that step adds a null checked icon and selected
 * false. When the static $ic hook is set, each init step can hand off to the hook instead.
 */
package com.baidu.netdisk.ui.widget;

import android.graphics.drawable.Drawable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ListItem2 {
    // Titan hot-patch hook; when set, construction may be redirected to patched code
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Caller-chosen identifier; nothing here checks it for uniqueness.
     */
    public int id;
    /**
     * Null when the entry is built with the id-and-icon constructor.
     */
    public String content;
    public Drawable icon;
    /**
     * Icon for the selected state; it is null unless the six-argument constructor supplies one.
     */
    public Drawable checkedIcon;
    public boolean selectable;
    /**
     * Only the six-argument constructor can set this to true; every other path sets false.
     */
    public boolean selected;

    /**
     * For example, new ListItem2(7, "Rename") ends with icon and checkedIcon null and both flags
     * false.
     */
    public ListItem2(int id, String content) {
        initWithContent(id, content);
    }

    public ListItem2(int id, Drawable icon) {
        initWithIcon(id, icon);
    }

    public ListItem2(int id, String content, Drawable icon) {
        initWithContentAndIcon(id, content, icon);
    }

    public ListItem2(int id, String content, Drawable icon, boolean selectable) {
        initSelectable(id, content, icon, selectable);
    }

    public ListItem2(int id, String content, Drawable icon, Drawable checkedIcon, boolean selectable,
                     boolean selected) {
        initAll(id, content, icon, checkedIcon, selectable, selected);
    }

    private void initWithContent(int id, String content) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = id;
            args[1] = content;
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // If the hook sets bit 1, the chain continues with the arguments the hook placed in
            // callArgs rather than the originals. So callArgs must hold at least three entries of
            // types int, String and Drawable, or the casts and indexing throw. The patched body
            // then runs, and the default step below is skipped.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                Object[] callArgs = context.callArgs;
                initWithContentAndIcon(((Integer) callArgs[0]).intValue(), (String) callArgs[1],
                        (Drawable) callArgs[2]);
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        initWithContentAndIcon(id, content, null);
    }

    private void initWithIcon(int id, Drawable icon) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = id;
            args[1] = icon;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                Object[] callArgs = context.callArgs;
                // Reads the same three callArgs slots as the content path, so here the hook
                // supplies the content too.
                initWithContentAndIcon(((Integer) callArgs[0]).intValue(), (String) callArgs[1],
                        (Drawable) callArgs[2]);
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        initWithContentAndIcon(id, null, icon);
    }

    private void initWithContentAndIcon(int id, String content, Drawable icon) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[3];
            context.initArgs = args;
            args[0] = id;
            args[1] = content;
            args[2] = icon;
            interceptable.invokeUnInit(65538, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                Object[] callArgs = context.callArgs;
                // At this step the hook must also supply a Boolean in slot 3 for the selectable
                // flag.
                initSelectable(((Integer) callArgs[0]).intValue(), (String) callArgs[1], (Drawable) callArgs[2],
                        ((Boolean) callArgs[3]).booleanValue());
                context.thisArg = this;
                interceptable.invokeInitBody(65538, context);
                return;
            }
        }
        initSelectable(id, content, icon, false);
    }

    private void initSelectable(int id, String content, Drawable icon, boolean selectable) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[4];
            context.initArgs = args;
            args[0] = id;
            args[1] = content;
            args[2] = icon;
            args[3] = selectable;
            interceptable.invokeUnInit(65540, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                Object[] callArgs = context.callArgs;
                // The hook's callArgs must cover all six initAll parameters, with Drawables in
                // slots 2 and 3 and Booleans in slots 4 and 5.
                initAll(((Integer) callArgs[0]).intValue(), (String) callArgs[1], (Drawable) callArgs[2],
                        (Drawable) callArgs[3], ((Boolean) callArgs[4]).booleanValue(),
                        ((Boolean) callArgs[5]).booleanValue());
                context.thisArg = this;
                interceptable.invokeInitBody(65540, context);
                return;
            }
        }
        initAll(id, content, icon, null, selectable, false);
    }

    private void initAll(int id, String content, Drawable icon, Drawable checkedIcon, boolean selectable,
                         boolean selected) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[6];
            context.initArgs = args;
            args[0] = id;
            args[1] = content;
            args[2] = icon;
            args[3] = checkedIcon;
            args[4] = selectable;
            args[5] = selected;
            interceptable.invokeUnInit(65539, context);
            int flag = context.flag;
            // As the last link, this step has no further init to call; with bit 1 set, the field
            // assignment below is left entirely to the patched body.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65539, context);
                return;
            }
        }
        // Each field is stored as given, with no null checks; the drawables are kept by reference,
        // not copied.
        this.id = id;
        this.content = content;
        this.icon = icon;
        this.checkedIcon = checkedIcon;
        this.selectable = selectable;
        this.selected = selected;
    }
}
