package app.sdk;

public final class ObservableFromSource<T> extends ObservableResult<T> {

    final SourceEmitter<T> source;

    public ObservableFromSource(SourceEmitter<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> s) {
        source.subscribe(s);
    }
}
