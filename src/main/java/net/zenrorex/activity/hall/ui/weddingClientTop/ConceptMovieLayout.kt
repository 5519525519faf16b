/*
 * Concept movie tile that inflates its layout, keeps the thumbnail image view and holds a nullable
 * click callback.
 */
package net.Zenrorex.activity.hall.ui.weddingClientTop

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.OneArgCallback
import com.google.android.material.imageview.ShapeableImageView
import net.Zenrorex.R

class ConceptMovieLayout(
  context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
  private val thumbnailImage: ShapeableImageView
  var conceptMovieClickListener: OneArgCallback? = null

  init {
    inflate(getContext(), R.layout.wedding_client_top_area_concept_movie_layout, this)
    thumbnailImage = findViewById(R.id.concept_movie_thumbnail_image_view)
  }

  /**
   * Accepts null, which clears any callback stored earlier.
   */
  fun setOnConceptMovieClickListener(conceptMovieClickListener: OneArgCallback?) {
    this.conceptMovieClickListener = conceptMovieClickListener
  }
}
