#!/bin/bash
# Stand-in for the outside mail script /home/tools/message/mail/MailSender.sh:
# it delivers nothing, only prints what it was given (recipient, title, content).
if [ -z "$1" ]; then
    echo "MailSender.sh: no recipient given" >&2
    exit 1
fi
printf 'mail to [%s] title [%s] content [%s]\n' "$1" "$2" "$3"
