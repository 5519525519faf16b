package imageload

import imaging.ImageTransformation

/**
 * A request-wide transformation (such as a scaler) that is applied after the listed ones.
 */
abstract class RequestOption : ImageTransformation()
