// Stand-in for the compose ui/foundation/material3 nodes the widgets emit, each shown as a plain Android View:
// column/row (LinearLayout), box and spacer (FrameLayout), text (TextView), button (Button), text field (EditText),
// switch/checkbox, chip (a selectable Button), image (a plain placeholder View), list (ScrollView) and dialog.
package unnamed

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView

/**
 * Each emit gets a factory lambda that builds a node with its View and an update lambda that
 * copies the current arguments onto that View. Nothing here measures or draws, unlike Compose's
 * own nodes, so size and placement are left to the Android view classes.
 */
object Nodes {
    /** Compose's Color.Unspecified, packed. */
    const val UNSPECIFIED_COLOR = 16L

    @JvmStatic
    fun modifierOf(modifier: Any?): Modifier = modifier as? Modifier ?: EmptyModifier.INSTANCE

    fun column(c: Composer, modifier: Any?, content: () -> Unit) {
        c.emit({ UiNode { LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } } }, { it.modifier = modifierOf(modifier) }, content)
    }

    fun row(c: Composer, modifier: Any?, content: () -> Unit) {
        c.emit({ UiNode { LinearLayout(it).apply { orientation = LinearLayout.HORIZONTAL } } }, { it.modifier = modifierOf(modifier) }, content)
    }

    fun box(c: Composer, modifier: Any?, content: () -> Unit) {
        c.emit({ UiNode { FrameLayout(it) } }, { it.modifier = modifierOf(modifier) }, content)
    }

    /** foundation's Spacer(modifier): an empty node. */
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier?) = box(composer, modifier) {}

    fun text(c: Composer, modifier: Any?, text: String, color: Long, fontSize: Float, maxLines: Int) {
        c.emit({ UiNode { TextView(it) } }, { node ->
            node.modifier = modifierOf(modifier)
            val view = node.view as TextView
            if (view.text.toString() != text) view.text = text
            if (color != UNSPECIFIED_COLOR) view.setTextColor(ColorConversions.toArgb(color))
            if (fontSize > 0f) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
            // A maxLines of zero or less shows the text on unlimited lines here, whereas Compose's
            // Text rejects any maxLines below one with an IllegalArgumentException.
            view.maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE
        })
    }

    fun button(c: Composer, modifier: Any?, label: String, enabled: Boolean, description: String?, onClick: Function0<*>?) {
        c.emit({ UiNode { Button(it).apply { isAllCaps = false } } }, { node ->
            node.modifier = modifierOf(modifier)
            val view = node.view as Button
            view.text = label
            view.isEnabled = enabled
            view.contentDescription = description
            view.setOnClickListener { onClick?.invoke() }
        })
    }

    /** A chip: a Button that shows [selected] as its selected state. */
    fun chip(c: Composer, modifier: Any?, label: String, selected: Boolean, enabled: Boolean, onClick: Function0<*>?) {
        c.emit({ UiNode { Button(it).apply { isAllCaps = false } } }, { node ->
            node.modifier = modifierOf(modifier)
            val view = node.view as Button
            view.text = label
            view.isSelected = selected
            view.isEnabled = enabled
            view.setOnClickListener { onClick?.invoke() }
        })
    }

    fun textField(c: Composer, modifier: Any?, value: String, hint: String?, enabled: Boolean, onValueChange: Function1<Any?, Any?>?) {
        c.emit({ FieldNode() }, { node ->
            node.modifier = modifierOf(modifier)
            node.onValueChange = onValueChange
            node.show(value, hint, enabled)
        })
    }

    fun toggle(c: Composer, modifier: Any?, checked: Boolean, enabled: Boolean, checkbox: Boolean, onCheckedChange: Function1<Any?, Any?>?) {
        c.emit({ ToggleNode(checkbox) }, { node ->
            node.modifier = modifierOf(modifier)
            node.onCheckedChange = onCheckedChange
            node.show(checked, enabled)
        })
    }

    /** An image or icon: a plain placeholder View, tinted with [tint] when given, described by [description]. */
    fun image(c: Composer, modifier: Any?, description: String?, tint: Long) {
        c.emit({ UiNode { View(it) } }, { node ->
            node.modifier = modifierOf(modifier)
            val view = node.view!!
            view.contentDescription = description
            // Compose tints the drawn image itself; this stub has no image, so a given tint fills
            // the whole placeholder, at least 24dp square, as its background colour.
            if (tint != UNSPECIFIED_COLOR) view.setBackgroundColor(ColorConversions.toArgb(tint))
            view.minimumWidth = (24 * view.resources.displayMetrics.density).toInt()
            view.minimumHeight = view.minimumWidth
        })
    }

    /** A scrolling vertical list. */
    fun list(c: Composer, modifier: Any?, content: () -> Unit): UiNode =
        c.emit({ ListNode() }, { it.modifier = modifierOf(modifier) }, content)

    /** A dialog window holding [content]; back or outside touch calls [onDismiss]. */
    fun dialog(c: Composer, onDismiss: Function0<*>?, content: () -> Unit) {
        c.emit({ DialogNode() }, { it.onDismiss = onDismiss }, content)
    }

    private class FieldNode : UiNode() {
        var onValueChange: Function1<Any?, Any?>? = null
        private var showing = false

        override fun createView(context: Context): View = EditText(context).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (!showing) onValueChange?.invoke(s.toString())
                }
            })
        }

        fun show(value: String, hint: String?, enabled: Boolean) {
            val field = view as EditText
            showing = true
            if (field.text.toString() != value) {
                field.setText(value)
                field.setSelection(value.length)
            }
            showing = false
            field.hint = hint
            field.isEnabled = enabled
        }
    }

    private class ToggleNode(private val checkbox: Boolean) : UiNode() {
        var onCheckedChange: Function1<Any?, Any?>? = null
        private var showing = false

        override fun createView(context: Context): View {
            val button: CompoundButton = if (checkbox) CheckBox(context) else Switch(context)
            button.setOnCheckedChangeListener { _, checked -> if (!showing) onCheckedChange?.invoke(checked) }
            return button
        }

        fun show(checked: Boolean, enabled: Boolean) {
            val button = view as CompoundButton
            showing = true
            button.isChecked = checked
            showing = false
            button.isEnabled = enabled && onCheckedChange != null
        }
    }

    /**
     * Every item is composed and kept as a child of one ScrollView, unlike a Compose lazy list,
     * which composes only the items in view.
     */
    private class ListNode : UiNode() {
        private lateinit var items: LinearLayout

        override fun createView(context: Context): View {
            items = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            return ScrollView(context).apply { addView(items, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
        }

        override val childHost: ViewGroup get() = items
    }

    private class DialogNode : UiNode() {
        var onDismiss: Function0<*>? = null
        private var dialog: Dialog? = null

        override fun createView(context: Context): View {
            val frame = FrameLayout(context)
            dialog = Dialog(context).apply {
                setContentView(frame)
                setOnCancelListener { onDismiss?.invoke() }
            }
            return frame
        }

        override val inParent: Boolean get() = false

        override fun setChildren(kids: List<UiNode>) {
            super.setChildren(kids)
            dialog?.let { if (!it.isShowing) it.show() }
        }

        override fun dispose() {
            dialog?.dismiss()
            dialog = null
        }
    }
}
