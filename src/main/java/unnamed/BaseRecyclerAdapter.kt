package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * The shared base of the app's list adapters: each binds its own row kinds to plain view holders.
 */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
