// Part of the discreetapprate AppRate stand-in (not served): shows the prompt once the delay is over.
package fr.nicolaspomepuy.discreetapprate;

class ShowPromptRunnable implements Runnable {

    final AppRate appRate;

    ShowPromptRunnable(AppRate appRate) {
        this.appRate = appRate;
    }

    /**
     * Shows the prompt.
     */
    @Override
    public void run() {
        appRate.showPrompt();
    }
}
