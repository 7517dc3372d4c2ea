package com.zentelio.miniworld.ad.internal;

public abstract class InitWorker {
    private ExtraArg arg;

    public void init(ExtraArg arg) {
        this.arg = arg;
        doInitWorker(arg);
    }

    protected abstract void doInitWorker(ExtraArg arg);

    /**
     * The player's choice on personalised ads that the game passes as "personalize"; on when
     * absent.
     */
    protected boolean queryPersonalize() {
        return !Boolean.FALSE.equals(arg.getExtraValue("personalize"));
    }
}
