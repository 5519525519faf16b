/*
 * Binds the hall list layout to RecommendHallViewModel. It observes four LiveData fields, toggles
 * the visibility of the progress view, the error container and the list, and wires the reload text
 * to reload the list. Changes are tracked in mDirtyFlags: each observed field sets its own bit
 * through onFieldChange, and bit 32 forces everything. executeBindings snapshots and clears the
 * bits, then updates only the views whose inputs changed. Clicking reload reaches loadHallList
 * through handleClick.
 */
package app.clip.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import handler.ClickHandler;
import app.feed.FeedClickListener;

import net.Zenrorex.R;

import zexy.presentation.view.LoadingProgress;

public final class RecommendHallListBinding extends RecommendHallHolderBase implements ClickHandler {

    /**
     * Maps views that are found by ID only to their slot in the array built by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_hall_list_error_reload_text, 5);
    }
    // views
    public final ConstraintLayout hallContainer;
    /**
     * Click listener created with this binding as its handler and id 1; it is attached to
     * reloadButton during a full rebind.
     */
    public final FeedClickListener mcallback88;
    // runtime
    public long mDirtyFlags = -1L;

    public RecommendHallListBinding(View root) {
        this(root, bindChildViews(root));
    }
    private RecommendHallListBinding(View root, Object[] bindings) {
        super(root, (LoadingProgress) bindings[2], (TextView) bindings[4], (RecyclerView) bindings[1]
        );
        // Slots 0 to 4 of the mapped array hold the root layout, the list, the progress view, the
        // error container and the reload text. The root is then tagged with this binding.
        this.hallContainer = (ConstraintLayout) bindings[3];
        this.hallContainer.setTag(null);
        this.loadingProgress.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.reloadButton.setTag(null);
        this.hallList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mcallback88 = new FeedClickListener(this, 1);
        synchronized(this) {
            // Bit 32 alone is enough, because every mask in executeBindings includes it; the first
            // pass therefore updates all views and attaches the click listener.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    private static Object[] bindChildViews(View root) {
        // Builds a six-slot array of the layout's views.
        return mapBindings(null, root, 6, null, sViewsWithIds);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by ID; the view model can be set only through setViewModel.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the same full-rebind bit as the constructor.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object lifecycleOwner, int d) {
        switch(i) {
            case 0:
                if(d == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags | 1;
                    }

                    return true;
                }

                return false;
            case 1:
                if(d == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags | 2;
                    }

                    return true;
                }

                return false;
            case 2:
                if(d == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags | 4;
                    }

                    return true;
                }

                return false;
            case 3:
                if(d == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags | 8;
                    }

                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public final void handleClick(int view) {
        RecommendHallViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.loadHallList();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another rebind.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RecommendHallViewModel vm = this.viewModel;

        Boolean favoriteValue = null;
        int visibilityVal;
        boolean errorShown;
        int isResult;

        // 63 covers bits 1 through 32, that is, any observed field or a full rebind.
        if((dirtyFlags & 63L) != 0L) {
            // 49 = 32 + 16 + 1: either emptyVisible changed or a full rebind was requested.
            long emptyDirty = dirtyFlags & 49L;
            if(emptyDirty != 0L) {
                LiveData mbr0 = null;
                if(vm != null) {
                    mbr0 = vm.emptyVisible;
                }

                // Registering under id 0 makes later emptyVisible changes call onFieldChange(0,
                // ...).
                this.updateLiveDataRegistration(0, mbr0);
                Boolean value = null;
                if(mbr0 != null) {
                    value = (Boolean) mbr0.getValue();
                }

                // A null LiveData or a null value counts as false, which gives GONE.
                boolean shown = value != null && value;
                if(emptyDirty != 0L) {
                    if(shown) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                visibilityVal = shown ? View.VISIBLE : View.GONE;
            } else {
                visibilityVal = 0;
            }

            // 54 = 32 + 16 + 4 + 2: errorVisible or favoriteChecked changed, because both feed the
            // error container.
            long errorDirty = dirtyFlags & 54L;
            if(errorDirty != 0L) {
                LiveData data = null;
                if(vm != null) {
                    data = vm.errorVisible;
                }

                this.updateLiveDataRegistration(2, data);
                Boolean value = null;
                if(data != null) {
                    value = (Boolean) data.getValue();
                }

                errorShown = value != null && value;
                if(errorDirty != 0L) {
                    if(errorShown) {
                        // Bit 0x80 records that the error is shown, and it gates the
                        // favoriteChecked read below.
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                errorShown = false;
            }

            // 56 = 32 + 16 + 8: loadingVisible changed.
            long listDirty = dirtyFlags & 56L;
            if(listDirty != 0L) {
                LiveData mbr2 = null;
                if(vm != null) {
                    mbr2 = vm.loadingVisible;
                }

                this.updateLiveDataRegistration(3, mbr2);
                Boolean value = null;
                if(mbr2 != null) {
                    value = (Boolean) mbr2.getValue();
                }

                boolean shown = value != null && value;
                if(listDirty != 0L) {
                    if(shown) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                isResult = shown ? View.VISIBLE : View.GONE;
            } else {
                isResult = 0;
            }
        } else {
            errorShown = false;
            visibilityVal = 0;
            isResult = 0;
        }

        // The error container also depends on favoriteChecked, read only while the error is shown.
        boolean favoriteShown;
        if((dirtyFlags & 0x80L) != 0L) {
            LiveData checked = null;
            if(vm != null) {
                checked = vm.favoriteChecked;
            }

            // Registered under id 1, so later favoriteChecked changes set bit 2.
            this.updateLiveDataRegistration(1, checked);
            if(checked != null) {
                favoriteValue = (Boolean) checked.getValue();
            }

            favoriteShown = favoriteValue != null ? favoriteValue : false;
        } else {
            favoriteShown = false;
        }

        long containerDirty = dirtyFlags & 54L;
        int subTitle;
        if(containerDirty != 0L) {
            // Example: errorVisible true and favoriteChecked true give VISIBLE, while errorVisible
            // false forces GONE whatever favoriteChecked holds.
            if(!errorShown) {
                favoriteShown = false;
            }

            if(containerDirty != 0L) {
                if(favoriteShown) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            subTitle = favoriteShown ? View.VISIBLE : View.GONE;
        } else {
            subTitle = 0;
        }

        if((dirtyFlags & 49L) != 0L) {
            // The progress view follows emptyVisible, as computed in the first block.
            this.loadingProgress.setVisibility(visibilityVal);
        }

        if((dirtyFlags & 54L) != 0L) {
            // The error container is visible only when both errorVisible and favoriteChecked are
            // true.
            this.hallContainer.setVisibility(subTitle);
        }

        if((dirtyFlags & 32L) != 0L) {
            // Attached only on a full rebind, because bit 32 is set only by the constructor and
            // invalidateAll.
            this.reloadButton.setOnClickListener(this.mcallback88);
        }

        if((dirtyFlags & 56L) != 0L) {
            // The list follows loadingVisible.
            this.hallList.setVisibility(isResult);
        }
    }
}
