/*
 * A single shared, stateless mapper that casts the result to DataTypeResult and passes the value
 * from its p() through Converters.convert.
 */
package app.fitness;

import app.internal.Converters;
import app.internal.TaskUtils;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.fitness.result.DataTypeResult;

public final class DataTypeResultExtractor implements TaskUtils.ResultMapper
{
	public static final DataTypeResultExtractor INSTANCE;

	static {
		INSTANCE = new DataTypeResultExtractor();
	}

	@Override
	public final Object map(Result result) {
		// The cast throws ClassCastException if any other Result type is passed in.
		DataTypeResult dataTypeResult = (DataTypeResult) result;
		int flags = DataTypeClient.DEFAULT_FLAGS;
		return Converters.convert(dataTypeResult.p());
	}
}
