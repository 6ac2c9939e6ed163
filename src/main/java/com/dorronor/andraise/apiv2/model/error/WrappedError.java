package com.dorronor.andraise.apiv2.model.error;

import com.dorronor.andraise.apiv2.model.BaseResource;

/**
 * One entry of an error source's "wrapped_errors". Nothing reads its keys; they are kept in
 * getAdditionalProperties.
 */
public class WrappedError extends BaseResource {
}
