#!/bin/bash
# Starts the app under Robolectric: ./start.sh [ActivityClass [key=value ...]]
# Prints each screen's class and texts and saves target/screens/NN-Name.png.
cd "$(dirname "$0")"
rm -rf target/screens
exec mvn -q test -Dtest=AppStarter -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
    "-Dstart.args=$*"
