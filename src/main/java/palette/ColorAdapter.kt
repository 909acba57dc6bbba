package palette

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.PreferenceThemeCardBindingImpl
import com.lorvonix.compass.R
import com.lorvonix.tools.themes.settings.preference.ThemePreferenceActivity
import themes.ThemeResolver

/**
 * The colour grid of the theme picker: one card per theme. A tap on an available theme makes it
 * the chosen one; a theme that is not available shows the activity's theme dialog instead.
 */
class ColorAdapter(private val activity: ThemePreferenceActivity, private val themeSettings: ThemeSettings?) :
    RecyclerView.Adapter<ColorAdapter.CardHolder>() {

    private val themes = ThemeResolver.get(activity).themes()

    class CardHolder(val binding: PreferenceThemeCardBindingImpl) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.preference_theme_card, parent, false))

    override fun getItemCount(): Int = themes.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val theme = themes[position]
        holder.binding.setThemeSettings(themeSettings)
        holder.binding.setTheme(theme)
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            if (theme.isAvailable())
                themeSettings!!.themeKey = theme.key
            else
                activity.showThemeDialog(ThemeResolver.get(activity).getThemeId(theme.key, false), theme.key)
        }
    }
}
