#!/bin/sh
# Starts the app under Robolectric, with a fake Roku on 127.0.0.1, inside the network namespace of
# netns.sh, and answers the commands on standard input (see README).
set -e
cd "$(dirname "$0")"
mvn -B -q test -DskipTests dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test < /dev/null >&2
CP="target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/classpath.txt)"
exec ./netns.sh sh -c 'java -cp "$0" com.valtavan.valtavan.FakeRoku & roku=$!
java -Drobolectric.usePreinstrumentedJars=false -cp "$0" com.valtavan.valtavan.AppStart; status=$?
kill $roku; exit $status' "$CP"
