package app.sdk;

import javax.annotation.CheckForNull;

/**
 * Yields the pieces of text between separators, which subclasses locate; offset -1 marks the end
 * of the text. While limit is above 1 each piece lowers it, and at 1 the last piece takes the rest
 * of the text: with limit 2, "a,b,c" split on commas yields "a" and then "b,c".
 */
abstract class SplittingIterator extends ComputingIterator {
	final CharSequence text;
	final CharFilter config;
	int offset = 0;
	int limit;

	protected SplittingIterator(TextSplitter splitter, CharSequence text) {
		this.config = splitter.trimmer;
		this.limit = Integer.MAX_VALUE;
		this.text = text;
	}

	abstract int separatorStart(int start);

	abstract int separatorEnd(int separatorPosition);

	@CheckForNull
	@Override
	protected final Object computeNext() {
		int start = this.offset;
		int end;
		while (true) {
			if (this.offset == -1) {
				endOfData();
				return null;
			}
			end = this.separatorStart(this.offset);
			if (end == -1) {
				end = this.text.length();
				this.offset = -1;
			} else {
				this.offset = this.separatorEnd(end);
			}

			if (this.offset != start) {
				break;
			}
			// empty separator match at the start position: step past it
			++this.offset;
			if (this.offset > this.text.length()) {
				this.offset = -1;
			}
		}

		// the edge characters are read, but nothing is trimmed
		if (start < end) {
			this.text.charAt(start);
		}
		if (start < end) {
			this.text.charAt(end - 1);
		}

		if (this.limit == 1) {
			end = this.text.length();
			this.offset = -1;
			if (end > start) {
				this.text.charAt(end - 1);
			}
		} else {
			--this.limit;
		}

		return this.text.subSequence(start, end).toString();
	}
}
